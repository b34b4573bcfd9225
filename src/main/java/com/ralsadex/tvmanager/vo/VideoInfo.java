/*
 * Resolution and frame rate of playing video; TvPlayerProxy leaves zeros without video.
 */
package com.ralsadex.tvmanager.vo;

public class VideoInfo {
    public int hResolution;
    public int vResolution;
    public float frameRate;
}
