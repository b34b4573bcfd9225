package stubs;

import android.util.Log;

import com.ralsadex.customerapi.ICustomerApi;

/**
 * Stands in for the customer-API service of the TV's vendor app (package com.ralsadex.customerapi,
 * action "action.tvcustomer.api"): a plain binder that logs each call under the tag CustomerApi.
 */
public class CustomerApiStandIn extends ICustomerApi.Stub {
    static final String TAG = "CustomerApi";

    @Override
    public void setFastboot(int mode) {
        Log.i(TAG, "setFastboot " + mode);
    }

    @Override
    public void setAudioMuteStatus(boolean mute) {
        Log.i(TAG, "setAudioMuteStatus " + mute);
    }

    @Override
    public void setPowerOnMode(String mode) {
        Log.i(TAG, "setPowerOnMode " + mode);
    }
}
