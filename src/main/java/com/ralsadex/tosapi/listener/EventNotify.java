package com.ralsadex.tosapi.listener;

import android.content.Context;

import tvos.tv.common.TEventRegister;

/**
 * Entry of the TV chip's event callback (the context is the TV service's): the chip calls postEventFromNative with an event type
 * and its four values, which go to the listeners of tvos.tv.common.TEventRegister.
 */
public class EventNotify {
    private static final String TAG = "EventNotify";
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * Called by the chip, on its own thread.
     */
    public static void postEventFromNative(int type, int message, int arg1, int arg2, int arg3) {
        TEventRegister.getInstance().dispatchEvent(type, message, arg1, arg2, arg3);
    }
}
