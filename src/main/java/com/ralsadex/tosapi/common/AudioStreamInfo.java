package com.ralsadex.tosapi.common;

public class AudioStreamInfo {
    // Filled by the native side; TvAudioApi turns it into a TCLAudioStreamInfo.
    public int audioType;
    public boolean isAtmos;
    public int dtsLogoType;
    public int audioFormat;
}
