/*
 * Three action controls: set only, save only, or set and save.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLActCtrl {
    EN_TCL_SET_ONLY,
    EN_TCL_SAVE_ONLY,
    EN_TCL_SET_AND_SAVE
}
