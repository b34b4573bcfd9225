/*
 * Wraps the picture-in-picture calls of TvPipPopApi behind a lazily created singleton. The
 * constructor calls TManager.getInstance before it fetches the API into a static field shared by
 * all calls. Integer results become booleans. enablePipTV maps its index result onto
 * EnTCLPipReturn and falls back to EN_TCL_PIP_NOT_SUPPORT when the API is missing or the index is
 * out of range.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvPipPopApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLPipReturn;

import tvos.tv.TManager;
import tvos.tv.TUtils;

public class TTvPipPopManager {
    private static final String TAG = "TTvPipPopManager";
    private Context mContext;
    private static TTvPipPopManager sInstance;
    /**
     * Static and set when the singleton is built. Each method checks it for null before use.
     */
    private static TvPipPopApi tvPipPopApi;

    private TTvPipPopManager(Context context) {
        mContext = context;
        TManager.getInstance(mContext);
        tvPipPopApi = TvPipPopApi.getInstance();
    }

    public static TTvPipPopManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvPipPopManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvPipPopManager(context);
                }
            }
        }
        return sInstance;
    }

    public boolean disablePip() {
        int ret = -1;
        if (tvPipPopApi != null) {
            ret = tvPipPopApi.disablePip();
        }
        TUtils.logd(TAG, "disablePip: " + tvPipPopApi + ", ret: " + ret);
        // Any result other than -1, 0 included, counts as success.
        return ret != -1;
    }

    public EnTCLPipReturn enablePipTV(EnTCLInputSource mainSource, EnTCLInputSource subSource, int x, int y, int w, int h) {
        // The default is kept when the API is null or the index is out of range.
        EnTCLPipReturn ret = EnTCLPipReturn.EN_TCL_PIP_NOT_SUPPORT;
        if (tvPipPopApi != null) {
            // Sources are sent as enum ordinals, so a null source throws NullPointerException.
            int index = tvPipPopApi.enablePipTv(mainSource.ordinal(), subSource.ordinal(), x, y, w, h);
            // For example, an index of 2 returns values()[2]. An index of -1, or one equal to or
            // above the number of constants, keeps the default.
            if (index > -1 && index < EnTCLPipReturn.values().length) {
                ret = EnTCLPipReturn.values()[index];
            }
        }
        TUtils.logd(TAG, "enablePipTV: " + ret);
        return ret;
    }

    public boolean isPipModeEnabled() {
        int ret = -1;
        if (tvPipPopApi != null) {
            ret = tvPipPopApi.getPipModeEnabled();
        }
        TUtils.logd(TAG, "isPipModeEnabled: " + tvPipPopApi + ", ret: " + ret);
        // Only a positive result means enabled; 0 and the -1 default both give false.
        return ret > 0;
    }

}
