/*
 * Forwards handler registration, lookup and release, all keyed by an integer id, to the
 * TManagerInner behind the shared TManager. The singleton takes its lock on every getInstance
 * call, and only the first call's context reaches TManager.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Handler;

import tvos.tv.TManager;
import tvos.tv.impl.TManagerInner;

public class TTvManager {
    private static final String TAG = "TTvManager";

    private static TTvManager sInstance;

    private TManagerInner mTManager = null;

    private TTvManager(Context context) {
        // The cast throws ClassCastException if TManager.getInstance returns a manager that is not
        // a TManagerInner.
        mTManager = (TManagerInner) TManager.getInstance(context);
    }

    /**
     * There is no unsynchronized fast path, so each call takes the class lock even after the
     * instance exists.
     */
    public static TTvManager getInstance(Context context) {
        synchronized (TTvManager.class) {
            if (sInstance == null) {
                sInstance = new TTvManager(context);
            }
        }
        return sInstance;
    }

    public boolean addHandler(Handler handler, int handlerId) {
        return mTManager.innerAddHandler(handler, handlerId);
    }

    public Handler getHandler(int handlerId) {
        return mTManager.innerGetHandler(handlerId);
    }

    public void releaseHandler(int handlerId) {
        mTManager.innerReleaseHandler(handlerId);
    }

    public boolean removeHandler(Handler handler, int handlerId) {
        return mTManager.innerRemoveHandler(handler, handlerId);
    }

    public boolean setHandler(Handler handler, int handlerId) {
        return mTManager.innerSetHandler(handler, handlerId);
    }

}
