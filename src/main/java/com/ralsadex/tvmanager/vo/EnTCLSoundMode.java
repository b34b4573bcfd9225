/*
 * Four sound presets, with standard first and user last.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSoundMode {
    EN_TCL_STANDARD,
    EN_TCL_MUSIC,
    EN_TCL_MOVIE,
    EN_TCL_USER
}
