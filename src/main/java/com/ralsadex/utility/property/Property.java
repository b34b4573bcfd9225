package com.ralsadex.utility.property;

/**
 * The system-property feature of TvManager.
 */
public interface Property {
}
