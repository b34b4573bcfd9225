package com.ralsadex.tvmanager.vo;

/**
 * The native side takes a level code rather than the ordinal, so each constant carries its code.
 */
public enum EnTCLVideoMuteLevel {
    EN_TCL_MUTE_BY_USER(1),
    EN_TCL_MUTE_BY_SOURCE(2),
    EN_TCL_MUTE_BY_SIGNAL(4);

    private final int mValue;

    EnTCLVideoMuteLevel(int value) {
        mValue = value;
    }

    public int enValue() {
        return mValue;
    }
}
