/*
 * Five basic picture adjustments, from brightness first through to hue.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPicSetting {
    EN_TCL_BRIGHTNESS,
    EN_TCL_CONTRAST,
    EN_TCL_SATURATION,
    EN_TCL_SHARPNESS,
    EN_TCL_HUE
}
