/*
 * Show all colours, or only one of red, green or blue.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureRGBMode {
    EN_TCL_RGB_OFF,
    EN_TCL_RED_ONLY,
    EN_TCL_GREEN_ONLY,
    EN_TCL_BLUE_ONLY
}
