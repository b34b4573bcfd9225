/*
 * Reset scope: the current picture mode or every mode.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureReset {
    EN_TCL_RESET_CURRENT_MODE,
    EN_TCL_RESET_ALL_MODES
}
