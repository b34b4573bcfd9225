package com.ralsadex.tvmanager.panel;

import android.content.Context;

/**
 * The one Panel of the TV, handed out by TvManager.
 */
public class PanelImpl implements Panel {
    private static PanelImpl sInstance;

    private PanelImpl() {
    }

    public static synchronized PanelImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PanelImpl();
        }
        return sInstance;
    }
}
