package com.ralsadex.tvmanager.panel;

/**
 * A display panel feature of TvManager.
 */
public interface Panel {
}
