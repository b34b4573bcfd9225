package com.ralsadex.factory.commands;

import android.content.Context;

/**
 * The one FactoryCommands of the process. It keeps nothing of the context, which callers pass
 * for the commands' later needs.
 */
public class FactoryCommandsImpl implements FactoryCommands {
    private static FactoryCommandsImpl sInstance;

    private FactoryCommandsImpl() {
    }

    public static FactoryCommandsImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FactoryCommandsImpl.class) {
                if (sInstance == null) {
                    sInstance = new FactoryCommandsImpl();
                }
            }
        }
        return sInstance;
    }
}
