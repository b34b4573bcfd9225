/*
 * Plain holder of a video window's position and size, as ints.
 */
package com.ralsadex.tosapi.model;

public class VideoWindowRect {
    public int x;
    public int y;
    public int width;
    public int height;
}
