/*
 * The red, green and blue colour channels, with ordinals 0 to 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLColorType {
    EN_TCL_RED,
    EN_TCL_GREEN,
    EN_TCL_BLUE
}
