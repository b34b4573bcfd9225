/*
 * Special operating mode: hotel (0) or shop (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSpecialMode {
    EN_TCL_HOTEL_MODE,
    EN_TCL_SHOP_MODE
}
