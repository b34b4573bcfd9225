package com.ralsadex.ginga.vo;

/**
 * One interactive application of the broadcast; the native side fills it.
 */
public class GingaAppInfo {
    public String appId;
    public String appName;
    public int appState;
}
