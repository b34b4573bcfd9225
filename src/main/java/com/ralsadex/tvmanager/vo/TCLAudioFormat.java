/*
 * Holds a single audio format set index as a public int.
 */
package com.ralsadex.tvmanager.vo;

public class TCLAudioFormat {
    public int audioformat_set_idx;
}
