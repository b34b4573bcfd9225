/*
 * Groups three Android TV framework records for one input: the HDMI-CEC device, the TV input
 * hardware and the TvInputInfo. Each field is reached only through its own getter and setter pair.
 * The setters store whatever they are given without checks, so any field reads null until it is
 * set.
 */
package com.ralsadex.tvmanager.vo;

import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;

public class PassThroughInfo {
    private HdmiDeviceInfo mHdmiDeviceInfo;
    private TvInputHardwareInfo mHardwareInfo;
    private TvInputInfo mTvInputInfo;

    public HdmiDeviceInfo getmHdmiDeviceInfo() {
        return mHdmiDeviceInfo;
    }

    public void setmHdmiDeviceInfo(HdmiDeviceInfo hdmiDeviceInfo) {
        mHdmiDeviceInfo = hdmiDeviceInfo;
    }

    public TvInputHardwareInfo getmHardwareInfo() {
        return mHardwareInfo;
    }

    public void setmHardwareInfo(TvInputHardwareInfo hardwareInfo) {
        mHardwareInfo = hardwareInfo;
    }

    public TvInputInfo getmTvInputInfo() {
        return mTvInputInfo;
    }

    public void setmTvInputInfo(TvInputInfo tvInputInfo) {
        mTvInputInfo = tvInputInfo;
    }
}
