package com.ralsadex.tvmanager.cec;

import android.content.Context;

/**
 * The one Amplifier of the TV, handed out by TvManager.
 */
public class AmplifierImpl implements Amplifier {
    private static AmplifierImpl sInstance;

    private AmplifierImpl() {
    }

    public static synchronized AmplifierImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AmplifierImpl();
        }
        return sInstance;
    }
}
