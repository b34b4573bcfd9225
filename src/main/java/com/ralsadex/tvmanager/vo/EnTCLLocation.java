/*
 * Where the set is used: home (0) or shop (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLLocation {
    EN_TCL_HOME,
    EN_TCL_SHOP
}
