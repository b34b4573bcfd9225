package com.ralsadex.tosapi.model;

public class DtvPvrMediaVideoDetail {
    // Details of one recorded file.
    public String channelName;
    public String programTitle;
    public long duration;
}
