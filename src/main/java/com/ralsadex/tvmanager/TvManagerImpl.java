/*
 * Package-private TvManager that hands out the picture quality, panel, amplifier and property
 * helpers, each obtained from that helper's own getInstance with the context kept when this
 * singleton was first built. The constructor calls TManager.getInstance on that context and
 * discards the result, so the TV service singleton exists before any helper is requested.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.cec.Amplifier;
import com.ralsadex.tvmanager.cec.AmplifierImpl;
import com.ralsadex.tvmanager.panel.Panel;
import com.ralsadex.tvmanager.panel.PanelImpl;
import com.ralsadex.tvmanager.pq.PQ;
import com.ralsadex.tvmanager.pq.PQImpl;
import com.ralsadex.utility.property.Property;
import com.ralsadex.utility.property.PropertyImpl;

import tvos.tv.TManager;

class TvManagerImpl extends TvManager {
    /**
     * volatile, so a thread that sees a non-null value also sees the context written by the
     * constructor.
     */
    private static volatile TvManagerImpl sInstance = null;
    private Context mContext = null;

    TvManagerImpl(Context context) {
        TManager.getInstance(context);
        mContext = context;
    }

    /**
     * Only the first call's context is stored; later contexts are ignored.
     */
    public static TvManagerImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized(TvManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new TvManagerImpl(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public PQ getPQ() {
        return PQImpl.getInstance(mContext);
    }

    @Override
    public Panel[] getPanel() {
        // Each call builds a new one-element array that holds the same PanelImpl singleton.
        PanelImpl[] panels = new PanelImpl[1];
        panels[0] = PanelImpl.getInstance(mContext);
        return panels;
    }

    @Override
    public Amplifier getAmplifier() {
        return AmplifierImpl.getInstance(mContext);
    }

    @Override
    public Property getProperty() {
        return PropertyImpl.getInstance(mContext);
    }
}
