/*
 * Holds the audio delay range as two short values.
 */
package com.ralsadex.tvmanager.vo;

public class AudioCapability {
    public short audMinDelayTime;
    public short audMaxDelayTime;
}
