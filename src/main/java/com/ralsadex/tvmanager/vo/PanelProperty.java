package com.ralsadex.tvmanager.vo;

public class PanelProperty {
    // Filled by the native side.
    public int width;
    public int height;

    @Override
    public String toString() {
        return "PanelProperty[" + width + "x" + height + "]";
    }
}
