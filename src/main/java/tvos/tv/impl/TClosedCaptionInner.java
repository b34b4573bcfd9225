/*
 * Caches one caption object per service number in a static SparseArray, so repeated getInstance
 * calls with the same number return the same object; the method is synchronized so two threads
 * cannot create two objects for one number.
 */
package tvos.tv.impl;

import android.util.SparseArray;

import tvos.tv.channel.caption.TClosedCaption;

/**
 * One TClosedCaption per caption service number.
 */
public class TClosedCaptionInner extends TClosedCaption {
    private static final SparseArray<TClosedCaptionInner> sInstances = new SparseArray<TClosedCaptionInner>();

    private final int mService;

    private TClosedCaptionInner(int service) {
        mService = service;
    }

    public static synchronized TClosedCaption getInstance(int service) {
        TClosedCaptionInner caption = sInstances.get(service);
        if (caption == null) {
            caption = new TClosedCaptionInner(service);
            sInstances.put(service, caption);
        }
        return caption;
    }
}
