package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.cec.Amplifier;
import com.ralsadex.tvmanager.panel.Panel;
import com.ralsadex.tvmanager.pq.PQ;
import com.ralsadex.utility.property.Property;

/**
 * The feature factory of the TV: picture quality, panels, the CEC amplifier and properties.
 */
public abstract class TvManager {
    /** The TV's one TvManager (the package's TvManagerImpl). */
    public static TvManager getInstance(Context context) {
        return TvManagerImpl.getInstance(context);
    }

    public abstract PQ getPQ();

    public abstract Panel[] getPanel();

    public abstract Amplifier getAmplifier();

    public abstract Property getProperty();
}
