package com.ralsadex.tosapi.model;

public class CecDeviceInfo {
    // One device found on the HDMI-CEC bus.
    public int logicalAddress;
    public String name;
}
