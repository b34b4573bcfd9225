package com.ralsadex.tosapi.atv;

import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;

/**
 * Player state of the current input source.
 */
public class TvPlayerApi {
    private static final String TAG = "TvPlayerApi";
    private static TvPlayerApi sInstance;

    private TvPlayerApi() {
    }

    public static TvPlayerApi getInstance() {
        if (sInstance == null) {
            synchronized (TvPlayerApi.class) {
                if (sInstance == null) {
                    sInstance = new TvPlayerApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The native status is an EnTCLSignalStatus ordinal; any other value reads as no signal.
     */
    public EnTCLSignalStatus getSignalStatus() {
        EnTCLSignalStatus status = EnTCLSignalStatus.EN_TCL_NO_SIGNAL;
        int index = getSignalStatus_native();
        if (index >= 0 && index < EnTCLSignalStatus.values().length) {
            status = EnTCLSignalStatus.values()[index];
        }
        return status;
    }

    private native int getSignalStatus_native();
}
