/*
 * Four picture presets, with standard first and user last.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureMode {
    EN_TCL_STANDARD,
    EN_TCL_DYNAMIC,
    EN_TCL_MOVIE,
    EN_TCL_USER
}
