/*
 * Two channel-select modes. The ordinal of E_TCL_MAX, 2, equals their count.
 */
package com.ralsadex.tvmanager.vo;

public enum ENTCLChannelSelectMode {
    E_TCL_LAST_STATUS,
    E_TCL_USER_SELECT,
    E_TCL_MAX
}
