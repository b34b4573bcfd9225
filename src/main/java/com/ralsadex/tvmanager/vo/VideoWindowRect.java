/*
 * Video window position and size; toString prints x, y, width, height in that order.
 */
package com.ralsadex.tvmanager.vo;

public class VideoWindowRect {
    public int x;
    public int y;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "VideoWindowRect[" + x + "," + y + "," + width + "," + height + "]";
    }
}
