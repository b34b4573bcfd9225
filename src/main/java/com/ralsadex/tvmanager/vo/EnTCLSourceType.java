/*
 * Four broad source groups: TV, AV, HDMI and storage.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSourceType {
    EN_TCL_SOURCE_TV,
    EN_TCL_SOURCE_AV,
    EN_TCL_SOURCE_HDMI,
    EN_TCL_SOURCE_STORAGE
}
