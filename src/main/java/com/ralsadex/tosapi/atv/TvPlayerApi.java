package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.VideoResolution;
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

    /**
     * @return {quality, strength, bit error rate} of the tuned signal, or null without one
     */
    public int[] getSignalInfo() {
        return getSignalInfo_native();
    }

    /**
     * @return the format of the playing video, or null without video
     */
    public VideoResolution getVideoResolution() {
        return getVideoResolution_native();
    }

    private native int getSignalStatus_native();

    private native int[] getSignalInfo_native();

    private native VideoResolution getVideoResolution_native();
}
