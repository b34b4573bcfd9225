package com.ralsadex.tosapi.model;

public class DtvPvrMediaFileInfo {
    // One recorded file of the PVR play list.
    public String path;
    public String name;
    public long duration;
}
