package com.ralsadex.tosapi.model;

public class CecConfigInfo {
    // CEC settings as the native side keeps them.
    public boolean cecEnable;
    public boolean autoStandby;
    public boolean autoPowerOn;
}
