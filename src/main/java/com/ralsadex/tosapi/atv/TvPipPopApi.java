/*
 * A singleton that starts and stops picture-in-picture through native calls and reports whether it
 * is enabled. enablePipTv passes both sources and the sub-window position and size in a single
 * call, and disablePip takes no arguments.
 */
package com.ralsadex.tosapi.atv;

/**
 * Picture-in-picture. Sources travel as EnTCLInputSource ordinals.
 */
public class TvPipPopApi {
    private static final String TAG = "TvPipPopApi";
    private static TvPipPopApi sInstance;

    private TvPipPopApi() {
    }

    public static TvPipPopApi getInstance() {
        if (sInstance == null) {
            synchronized (TvPipPopApi.class) {
                if (sInstance == null) {
                    sInstance = new TvPipPopApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * @return -1 - Fail, otherwise OK
     */
    public int disablePip() {
        return disablePip_native();
    }

    /**
     * @return an EnTCLPipReturn ordinal, or -1
     */
    public int enablePipTv(int mainSource, int subSource, int x, int y, int width, int height) {
        // All six ints pass through with no check on the rectangle or on whether mainSource equals
        // subSource. The caller must convert sources to ordinals.
        return enablePipTv_native(mainSource, subSource, x, y, width, height);
    }

    /**
     * @return 1 - enabled, 0 - disabled, -1 - Fail
     */
    public int getPipModeEnabled() {
        return getPipModeEnabled_native();
    }

    private native int disablePip_native();

    private native int enablePipTv_native(int mainSource, int subSource, int x, int y, int width, int height);

    private native int getPipModeEnabled_native();
}
