package com.ralsadex.utility.property;

import android.content.Context;

/**
 * The one Property of the TV, handed out by TvManager.
 */
public class PropertyImpl implements Property {
    private static PropertyImpl sInstance;

    private PropertyImpl() {
    }

    public static synchronized PropertyImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PropertyImpl();
        }
        return sInstance;
    }
}
