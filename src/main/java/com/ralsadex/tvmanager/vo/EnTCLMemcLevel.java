/*
 * Four MEMC levels, rising from off (0) to high (3).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMemcLevel {
    EN_TCL_OFF,
    EN_TCL_LOW,
    EN_TCL_MIDDLE,
    EN_TCL_HIGH
}
