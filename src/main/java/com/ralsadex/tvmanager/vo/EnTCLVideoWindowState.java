/*
 * Two states of the video window: full or scaled.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLVideoWindowState {
    EN_TCL_WINDOW_FULL,
    EN_TCL_WINDOW_SCALED
}
