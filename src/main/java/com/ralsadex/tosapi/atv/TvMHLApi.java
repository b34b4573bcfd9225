/*
 * A singleton pass-through to native MHL calls: bus status, IR key forwarding, a port-in-use check
 * and the auto-switch setting. Nothing is checked or translated in Java.
 */
package com.ralsadex.tosapi.atv;

/**
 * MHL (mobile high-definition link) port calls; every result is the native int.
 */
public class TvMHLApi {
    private static final String TAG = "TvMHLApi";
    private static TvMHLApi sInstance;

    private TvMHLApi() {
    }

    public static TvMHLApi getInstance() {
        if (sInstance == null) {
            synchronized (TvMHLApi.class) {
                if (sInstance == null) {
                    sInstance = new TvMHLApi();
                }
            }
        }
        return sInstance;
    }

    public int CbusStatus() {
        return CbusStatus_native();
    }

    /**
     * @return -1 - the key was not handled
     */
    public int IRKeyProcess(int keyCode, boolean longPress) {
        // keyCode and longPress reach the native side unchanged.
        return IRKeyProcess_native(keyCode, longPress);
    }

    public int IsMhlPortInUse() {
        return IsMhlPortInUse_native();
    }

    public int getAutoSwitch() {
        return getAutoSwitch_native();
    }

    public int setAutoSwitch(boolean on) {
        // Unlike most setters in the other API classes, this returns the native result of the
        // write.
        return setAutoSwitch_native(on);
    }

    private native int CbusStatus_native();

    private native int IRKeyProcess_native(int keyCode, boolean longPress);

    private native int IsMhlPortInUse_native();

    private native int getAutoSwitch_native();

    private native int setAutoSwitch_native(boolean on);
}
