/*
 * Four service kinds. The MAX constant's ordinal, 4, equals their count.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvSSMode {
    EN_TCL_SS_COMMON_VIDEO,
    EN_TCL_SS_RADIO,
    EN_TCL_SS_DATA,
    EN_TCL_SS_SCRAMBLED,
    EN_TCL_SS_MAX
}
