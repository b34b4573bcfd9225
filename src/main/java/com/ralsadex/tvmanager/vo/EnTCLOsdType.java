/*
 * Two OSD settings: transparency first, then timeout.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLOsdType {
    EN_TCL_OSD_TRANSPARENCY,
    EN_TCL_OSD_TIMEOUT
}
