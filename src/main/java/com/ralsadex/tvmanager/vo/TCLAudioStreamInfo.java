/*
 * Playing audio stream; TCommonManager.getDolbyAudioInfo reads audioType and isAtmos.
 */
package com.ralsadex.tvmanager.vo;

public class TCLAudioStreamInfo {
    public EnTCLAudioType audioType;
    public boolean isAtmos;
    public EnTCLDtsLogoType dtsLogoType;
    public int audioFormat;
}
