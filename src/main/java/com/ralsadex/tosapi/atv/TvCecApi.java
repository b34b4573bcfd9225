package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.CecConfigInfo;
import com.ralsadex.tosapi.model.CecDeviceInfo;

import java.util.List;

/**
 * Thin wrapper over native CEC calls. Each public method passes its arguments unchanged to the
 * matching native method and returns its result.
 */
public class TvCecApi {

    private static final String TAG = "TvCecApi";
    /**
     * Created lazily by getInstance. The private constructor leaves getInstance as the only way to
     * obtain an instance.
     */
    private static TvCecApi sInstance;

    private TvCecApi() {

    }

    public static TvCecApi getInstance() {
        if (sInstance == null) {
            synchronized (TvCecApi.class) {
                if (sInstance == null) {
                    sInstance = new TvCecApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * cec 功能设置
     *
     * @param config cec 设置参数
     */
    public void setCecConfiguration(CecConfigInfo config) {
        // The config object goes to native code as given; null is not rejected here.
        setCecConfiguration_natvie(config);
    }

    private native void setCecConfiguration_natvie(CecConfigInfo config);

    /**
     * 获取 CEC 的功能设置
     *
     * @return cec的设置参数
     */
    public CecConfigInfo getCecConfiguration() {
        return getCecConfiguration_native();
    }

    /**
     * @return cec设置信息
     */
    private native CecConfigInfo getCecConfiguration_native();

    /**
     * 返回如当前音量信息
     * @return  音量大小
     */
    public int getVolume() {
        return getVolume_native();
    }

    private native int getVolume_native();

    public boolean isMute() {
        return isMute_native();
    }

    private native boolean isMute_native();

    public boolean isSupportARC() {
        return isSupportARC_native();
    }

    private native boolean isSupportARC_native();

    /**
     * 发送key 事件
     *
     * @param keyCode key_code 值
     */
    public void cecPassThrough(int keyCode) {
        cecPassThrough_native(keyCode);
    }

    private native void cecPassThrough_native(int keyCode);

    public int getCecDeviceTotalNum() {
        return getCecDeviceTotalNum_native();
    }


    /**
     * 通过上报的 device info 的index 给设备上电
     *
     * @param index 设备的 index
     */
    public void cecPowerOnDeviceByNum(int index) {
        // No range check is done here; the index goes to native code as given.
        cecPowerOnDeviceByNum_native(index);
    }

    /**
     * 通过上报的 device info 的index 给设备待机
     *
     * @param index 设备的 index
     */
    public void cecStandbyDeviceByNum(int index) {
        // Uses the same device index as cecPowerOnDeviceByNum, again without a range check.
        cecStandbyDeviceByNum_native(index);
    }

    public int getId() {
        return getId_native();
    }

    private native int getCecDeviceTotalNum_native();

    private native void cecPowerOnDeviceByNum_native(int index);

    private native void cecStandbyDeviceByNum_native(int index);

    private native int getId_native();
    /**
     * TLink cec feature
     * @param enable
     * true--enable
     * false--disable
     */
    public void setTLinkEnable(boolean enable) {
        setTLinkEnable_native(enable);
    }

    public boolean isTLinkEnable() {
        return getTLinkEnable_native();
    }

    private native boolean getTLinkEnable_native();
    private native void setTLinkEnable_native(boolean enable);

    /**
     * Switch the PVR recording to cec recording
     * @param enable true:cec recording; false:pvr recording
     */
    public void switchPvrRecordingToCec(boolean enable) {
        switchPvrRecordingToCec_native(enable);
    }

    private native void switchPvrRecordingToCec_native(boolean enable);

    /**
     * 获取所有 cec 设备的信息
     * @return 设备的信息
     */
    public List<CecDeviceInfo> getCecDeviceInfo() {
        // The list comes straight from native code; this method adds no copy or filtering.
        return getCecDeviceInfo_native();
    }

    private native List<CecDeviceInfo> getCecDeviceInfo_native();

    public boolean getCecAmplifierStatus(int index) {
        // Uses the same device index as the power and standby calls, with no range check here.
        return getCecAmplifierStatus_native(index);
    }
    private native boolean getCecAmplifierStatus_native(int index);

    /**
     * 设置设备当Amplitier 设备是否为Current 设备
     * @param index 设备的index
     * @param on true--当前的设备为amp, false---不是amp
     *
     */
    public void setCecAmplifierStatus(int index, boolean on) {
        setCecAmplifierStatus_native(index, on);
    }
    private native void setCecAmplifierStatus_native(int index, boolean on);
}
