package com.ralsadex.tosapi.model;

public class ScreenPixelInfo {
    // Filled by the native side: the colour of the sampled pixel.
    public int red;
    public int green;
    public int blue;
}
