/*
 * Wraps the MHL calls of TvMHLApi behind a lazily created singleton and turns each raw integer
 * result into a boolean, or drops it. The constructor calls TManager.getInstance with the context
 * before it fetches the TvMHLApi instance. It keeps that instance in a static field that every
 * method reads. Each wrapped call starts from -1, so a null API reads as failure or off. Each logs
 * the API reference and the raw result through TUtils.logd.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvMHLApi;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvMHLManager {
    private static final String TAG = "TTvMHLManager";
    private Context mContext;
    private static TTvMHLManager sInstance;
    /**
     * Static, so it is shared by every caller. It is set once, when the singleton is built.
     */
    private static TvMHLApi tvMHLApi;

    private TTvMHLManager(Context context) {
        mContext = context;
        // The returned manager is discarded. The call runs only for its effect, and it runs before
        // the API lookup on the next line.
        TManager.getInstance(mContext);
        tvMHLApi = TvMHLApi.getInstance();
    }

    /**
     * Only the first call's context is used; later contexts are ignored because the instance
     * already exists.
     */
    public static TTvMHLManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvMHLManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvMHLManager(context);
                }
            }
        }
        return sInstance;
    }

    public boolean CbusStatus() {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.CbusStatus();
        }
        TUtils.logd(TAG, "CbusStatus: " + tvMHLApi + ", ret: " + ret);
        // Only a positive result counts as true. Both 0 and the -1 default give false.
        return ret > 0;
    }

    public boolean IRKeyProcess(int keyCode, boolean longPress) {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.IRKeyProcess(keyCode, longPress);
        }
        TUtils.logd(TAG, "IRKeyProcess: " + tvMHLApi + ", ret: " + ret);
        // Unlike the other queries, success here means any value other than -1, so a 0 from the
        // API also returns true.
        return ret != -1;
    }

    public boolean IsMhlPortInUse() {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.IsMhlPortInUse();
        }
        TUtils.logd(TAG, "IsMhlPortInUse: " + tvMHLApi + ", ret: " + ret);
        return ret > 0;
    }

    public void setDebugMode(boolean isDebug) {
    }

    public boolean getAutoSwitch() {
        int ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.getAutoSwitch();
        }
        TUtils.logd(TAG, "getAutoSwitch: " + tvMHLApi + ", ret: " + ret);
        return ret > 0;
    }

    /**
     * The API result is only logged, never returned, so callers cannot tell whether the switch
     * took effect.
     */
    public void setAutoSwitch(boolean on) {
        int  ret = -1;
        if (tvMHLApi != null) {
            ret = tvMHLApi.setAutoSwitch(on);
        }
        TUtils.logd(TAG, "setAutoSwitch: " + tvMHLApi + ", ret: " + ret);
    }
}
