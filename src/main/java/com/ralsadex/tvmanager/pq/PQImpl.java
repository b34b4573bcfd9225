package com.ralsadex.tvmanager.pq;

import android.content.Context;

/**
 * The one PQ of the TV, handed out by TvManager.
 */
public class PQImpl implements PQ {
    private static PQImpl sInstance;

    private PQImpl() {
    }

    public static synchronized PQImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PQImpl();
        }
        return sInstance;
    }
}
