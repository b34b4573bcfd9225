/*
 * Video resolution class: SD, HD or UHD, with ordinals 0 to 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLVideoMode {
    EN_TCL_VIDEO_SD,
    EN_TCL_VIDEO_HD,
    EN_TCL_VIDEO_UHD
}
