/*
 * Black-stretch strength: off, low or high, with ordinals 0 to 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureBlackStretchMode {
    EN_TCL_OFF,
    EN_TCL_LOW,
    EN_TCL_HIGH
}
