package com.ralsadex.ah.tvcontrol.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ServiceHelper {
    private static final String TAG = "ServiceHelper";

    /**
     * A plain started service: the caller is the app's activity, so the app is in the foreground
     * and API 26+ allows it without a foreground notification.
     */
    public static ComponentName startService(Context context, Intent intent) {
        Log.i(TAG, "startService:" + intent.getComponent());
        return context.startService(intent);
    }
}
