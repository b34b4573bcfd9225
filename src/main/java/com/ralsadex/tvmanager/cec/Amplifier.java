package com.ralsadex.tvmanager.cec;

/**
 * The HDMI-CEC audio amplifier feature of TvManager.
 */
public interface Amplifier {
}
