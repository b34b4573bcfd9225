/*
 * A mutable holder of four int fields, each zero until set.
 */
package com.ralsadex.app.screenshot.vo;

public class ScreenRect {
    public int x;
    public int y;
    public int width;
    public int height;
}
