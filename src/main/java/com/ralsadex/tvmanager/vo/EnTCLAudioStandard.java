/*
 * Five audio standard constants, with ordinals 0 through 4 as declared.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioStandard {
    EN_TCL_BG,
    EN_TCL_DK,
    EN_TCL_I,
    EN_TCL_L,
    EN_TCL_M
}
