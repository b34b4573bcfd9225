/*
 * A single process-wide entry point to the factory commands, each of which runs in native code.
 * Every public method passes its arguments unchanged to a private native method of the same name
 * plus "_native", and returns that method's result as is. The only conversion is doUSBUpdate,
 * which sends its enum's ordinal. The Java side keeps no state beyond the instance, so nothing
 * here caches a value, checks a range or enforces an order of calls.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.factory.EnTCLUSBUpdate;

/**
 * Factory commands: versions and identity, factory settings, test patterns, serial port, clone and
 * hotel information. Each method forwards to its native; the USB update type travels as its
 * ordinal.
 */
public class TFactoryApi {
    private static final String TAG = "TFactoryApi";
    /**
     * Created lazily by getInstance. The private constructor leaves it as the only instance.
     */
    private static TFactoryApi sInstance;

    private TFactoryApi() {
    }

    /**
     * The first caller creates the instance under the class lock, and later callers get the same
     * object without taking the lock. The lock is taken only while the field is still null, and
     * the second null check stops two threads that both saw null from each creating one.
     */
    public static TFactoryApi getInstance() {
        if (sInstance == null) {
            synchronized (TFactoryApi.class) {
                if (sInstance == null) {
                    sInstance = new TFactoryApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Like each forwarder below, this adds no check or fallback, so the caller sees exactly what
     * the native method returns.
     */
    public boolean doGetDRMStatus() {
        return doGetDRMStatus_native();
    }

    /**
     * Start and stop are separate calls, and no recording flag is kept here. A stop without a
     * start still reaches the native side.
     */
    public boolean doStartRecordTS(String path) {
        return doStartRecordTS_native(path);
    }

    public boolean doStopRecordTS() {
        return doStopRecordTS_native();
    }

    public boolean doSetDVBT2Mode(int mode) {
        return doSetDVBT2Mode_native(mode);
    }

    public int doGetDVBT2Mode() {
        return doGetDVBT2Mode_native();
    }

    public String doGetBootCodeVersion() {
        return doGetBootCodeVersion_native();
    }

    public String doGetStbcCodeVersion() {
        return doGetStbcCodeVersion_native();
    }

    public String doGetFrcCodeVersion() {
        return doGetFrcCodeVersion_native();
    }

    public String doGetBuildCodeVersion() {
        return doGetBuildCodeVersion_native();
    }

    /**
     * The array is returned just as the native built it, with no check on its length or contents
     * here.
     */
    public int[] doGetPanelPixel(int x, int y, int mode) {
        return doGetPanelPixel_native(x, y, mode);
    }

    public boolean doResetUserSettings() {
        return doResetUserSettings_native();
    }

    public String doGetMacAddress() {
        return doGetMacAddress_native();
    }

    public boolean doSetBluetooth3dWorkStatus(int status) {
        return doSetBluetooth3dWorkStatus_native(status);
    }

    public boolean doSetBluetooth3dSyncStatus(int status) {
        return doSetBluetooth3dSyncStatus_native(status);
    }

    public void doSetOperator(boolean on) {
        doSetOperator_native(on);
    }

    public String doGetOperatorName() {
        return doGetOperatorName_native();
    }

    public String doGetRegisterCode() {
        return doGetRegisterCode_native();
    }

    /**
     * Sends the enum's ordinal: MAIN is 0, BOOT is 1 and FRC is 2, so
     * doUSBUpdate(EN_TCL_USB_UPDATE_BOOT) passes 1. A null type throws NullPointerException at
     * ordinal() before the native call is made.
     */
    public boolean doUSBUpdate(EnTCLUSBUpdate type) {
        return doUSBUpdate_native(type.ordinal());
    }

    public String doGetProjectName() {
        return doGetProjectName_native();
    }

    public boolean doGetHDCPStatus(int port) {
        return doGetHDCPStatus_native(port);
    }

    public boolean doMacAddrUpgrade() {
        return doMacAddrUpgrade_native();
    }

    /**
     * Returns nothing, so the caller gets no status or output back, and the command text is passed
     * on unchanged.
     */
    public void doShellExecute(String command) {
        doShellExecute_native(command);
    }

    /**
     * The attribute ids and values are plain ints with no range check. Whether a later get returns
     * what doSetAttribute stored depends only on the native side.
     */
    public int doGetAttribute(int attribute) {
        return doGetAttribute_native(attribute);
    }

    public boolean doSetAttribute(int attribute, int value) {
        return doSetAttribute_native(attribute, value);
    }

    public int[] doGetProjectIDArray() {
        return doGetProjectIDArray_native();
    }

    /**
     * A curve entry is addressed by the pair (curve, point), and doGetCurve reads it back with the
     * same pair. Setting returns nothing, so failures are not reported here.
     */
    public void doSetCurve(int curve, int point, int value) {
        doSetCurve_native(curve, point, value);
    }

    public int doGetCurve(int curve, int point) {
        return doGetCurve_native(curve, point);
    }

    public int doGetGammaOffset() {
        return doGetGammaOffset_native();
    }

    public boolean doSetAutoADCColor() {
        return doSetAutoADCColor_native();
    }

    /**
     * The three channel values are forwarded as given, without clamping.
     */
    public boolean doSetPatternRGB(int r, int g, int b) {
        return doSetPatternRGB_native(r, g, b);
    }

    /**
     * No open or closed flag is kept, so open, output and close reach the native side in whatever
     * order callers make them.
     */
    public void doOutSerialData(byte[] data) {
        doOutSerialData_native(data);
    }

    public void doOpenSerialPort() {
        doOpenSerialPort_native();
    }

    public void doCloseSerialPort() {
        doCloseSerialPort_native();
    }

    public String doGetSnCode() {
        return doGetSnCode_native();
    }

    public String doGetDrmKeyCode() {
        return doGetDrmKeyCode_native();
    }

    public String doGetDeviceID() {
        return doGetDeviceID_native();
    }

    public boolean doSetSupportChildMode(boolean on) {
        return doSetSupportChildMode_native(on);
    }

    public boolean doGetSupportChildMode() {
        return doGetSupportChildMode_native();
    }

    public boolean hasCIKey() {
        return hasCIKey_native();
    }

    public boolean hasWideVineKey() {
        return hasWideVineKey_native();
    }

    /**
     * Each setting such as watchdog, BGM, HbbTV, NMR or child mode has its own set and get natives
     * with nothing cached between them, so a get always asks the native side again.
     */
    public boolean doGetWatchDog() {
        return doGetWatchDog_native();
    }

    public boolean doGetBGM() {
        return doGetBGM_native();
    }

    public boolean doSetWatchDog(boolean on) {
        return doSetWatchDog_native(on);
    }

    public boolean doSetBGM(boolean on) {
        return doSetBGM_native(on);
    }

    public boolean doSetHbbTVMode(boolean on) {
        return doSetHbbTVMode_native(on);
    }

    public boolean doGetHbbTVMode() {
        return doGetHbbTVMode_native();
    }

    public boolean doCleanChannelList() {
        return doCleanChannelList_native();
    }

    public boolean doSetNMR(boolean on) {
        return doSetNMR_native(on);
    }

    public boolean doGetNMR() {
        return doGetNMR_native();
    }

    public boolean doSetGetUserIDStatus(boolean on) {
        return doSetGetUserIDStatus_native(on);
    }

    public boolean doGetGetUserIDStatus() {
        return doGetGetUserIDStatus_native();
    }

    public String doGetUserID() {
        return doGetUserID_native();
    }

    /**
     * The five channel parameters, including a possibly null name, go straight through, and the
     * int result comes back untouched.
     */
    public int doPalPreSetChannel(int tunerMode, String name, int frequency, int symbolRate, int modulation) {
        return doPalPreSetChannel_native(tunerMode, name, frequency, symbolRate, modulation);
    }

    public String doGetTconVersion() {
        return doGetTconVersion_native();
    }

    public boolean doGetUartStatus() {
        return doGetUartStatus_native();
    }

    public String doGetPanelName() {
        return doGetPanelName_native();
    }

    public String doGetLocalDimmingVersion() {
        return doGetLocalDimmingVersion_native();
    }

    public String doGetSitasCodeVersion() {
        return doGetSitasCodeVersion_native();
    }

    /**
     * Returns nothing, so a confirmation that fails cannot be seen from Java.
     */
    public void facCmdsConfirm(int tableIndex, int itemIndex, int maxTypeCount) {
        facCmdsConfirm_native(tableIndex, itemIndex, maxTypeCount);
    }

    /**
     * The two directions take the same int type code, so a clone written with one type code is
     * read back by passing the same code to doCloneUSB2TV.
     */
    public boolean doCloneTV2USB(int type) {
        return doCloneTV2USB_native(type);
    }

    public boolean doCloneUSB2TV(int type) {
        return doCloneUSB2TV_native(type);
    }

    public String doGetRunningTimeString() {
        return doGetRunningTimeString_native();
    }

    public boolean doOpenHbbtvPortal(String url) {
        return doOpenHbbtvPortal_native(url);
    }

    /**
     * setHotelInfo and getHotelInfo are keyed by the same type int, and the text is stored and
     * read on the native side only.
     */
    public boolean setHotelInfo(int type, String info) {
        return setHotelInfo_native(type, info);
    }

    public String getHotelInfo(int type) {
        return getHotelInfo_native(type);
    }

    /**
     * Each private native is resolved at its first call to a function in a native library loaded
     * into the process, through JNI naming or registration. If none matches, that call throws
     * UnsatisfiedLinkError.
     */
    private native boolean doGetDRMStatus_native();

    private native boolean doStartRecordTS_native(String path);

    private native boolean doStopRecordTS_native();

    private native boolean doSetDVBT2Mode_native(int mode);

    private native int doGetDVBT2Mode_native();

    private native String doGetBootCodeVersion_native();

    private native String doGetStbcCodeVersion_native();

    private native String doGetFrcCodeVersion_native();

    private native String doGetBuildCodeVersion_native();

    private native int[] doGetPanelPixel_native(int x, int y, int mode);

    private native boolean doResetUserSettings_native();

    private native String doGetMacAddress_native();

    private native boolean doSetBluetooth3dWorkStatus_native(int status);

    private native boolean doSetBluetooth3dSyncStatus_native(int status);

    private native void doSetOperator_native(boolean on);

    private native String doGetOperatorName_native();

    private native String doGetRegisterCode_native();

    private native boolean doUSBUpdate_native(int type);

    private native String doGetProjectName_native();

    private native boolean doGetHDCPStatus_native(int port);

    private native boolean doMacAddrUpgrade_native();

    private native void doShellExecute_native(String command);

    private native int doGetAttribute_native(int attribute);

    private native boolean doSetAttribute_native(int attribute, int value);

    private native int[] doGetProjectIDArray_native();

    private native void doSetCurve_native(int curve, int point, int value);

    private native int doGetCurve_native(int curve, int point);

    private native int doGetGammaOffset_native();

    private native boolean doSetAutoADCColor_native();

    private native boolean doSetPatternRGB_native(int r, int g, int b);

    private native void doOutSerialData_native(byte[] data);

    private native void doOpenSerialPort_native();

    private native void doCloseSerialPort_native();

    private native String doGetSnCode_native();

    private native String doGetDrmKeyCode_native();

    private native String doGetDeviceID_native();

    private native boolean doSetSupportChildMode_native(boolean on);

    private native boolean doGetSupportChildMode_native();

    private native boolean hasCIKey_native();

    private native boolean hasWideVineKey_native();

    private native boolean doGetWatchDog_native();

    private native boolean doGetBGM_native();

    private native boolean doSetWatchDog_native(boolean on);

    private native boolean doSetBGM_native(boolean on);

    private native boolean doSetHbbTVMode_native(boolean on);

    private native boolean doGetHbbTVMode_native();

    private native boolean doCleanChannelList_native();

    private native boolean doSetNMR_native(boolean on);

    private native boolean doGetNMR_native();

    private native boolean doSetGetUserIDStatus_native(boolean on);

    private native boolean doGetGetUserIDStatus_native();

    private native String doGetUserID_native();

    private native int doPalPreSetChannel_native(int tunerMode, String name, int frequency, int symbolRate, int modulation);

    private native String doGetTconVersion_native();

    private native boolean doGetUartStatus_native();

    private native String doGetPanelName_native();

    private native String doGetLocalDimmingVersion_native();

    private native String doGetSitasCodeVersion_native();

    private native void facCmdsConfirm_native(int tableIndex, int itemIndex, int maxTypeCount);

    private native boolean doCloneTV2USB_native(int type);

    private native boolean doCloneUSB2TV_native(int type);

    private native String doGetRunningTimeString_native();

    private native boolean doOpenHbbtvPortal_native(String url);

    private native boolean setHotelInfo_native(int type, String info);

    private native String getHotelInfo_native(int type);
}
