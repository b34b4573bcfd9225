package com.ralsadex.tosapi.dtv;

/**
 * Common interface (CI+) module calls.
 */
public class DtvCiApi {
    private static final String TAG = "DtvCiApi";
    private static DtvCiApi sInstance;

    private DtvCiApi() {
    }

    public static DtvCiApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvCiApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvCiApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Deletes the channels that the CAM operator profile installed. Native 0 means success.
     */
    public boolean clearOPChannels() {
        return clearOPChannels_native() == 0;
    }

    private native int clearOPChannels_native();
}
