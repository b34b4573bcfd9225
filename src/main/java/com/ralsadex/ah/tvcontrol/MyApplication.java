package com.ralsadex.ah.tvcontrol;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ralsadex.ah.tvcontrol.api.APIHelper;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    private static Context sContext;

    /**
     * Keeps the application context for the helpers and binds the customer API, which sets the
     * power-on mode and fast boot once connected.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        Log.i(TAG, "onCreate, mac:" + Constants.MAC);
        APIHelper.getInstance(this);
    }

    public static Context getAppContext() {
        return sContext;
    }
}
