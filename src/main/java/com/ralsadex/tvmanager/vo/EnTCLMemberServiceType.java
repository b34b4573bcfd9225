/*
 * Four service kinds that a channel entry can have, with ordinals 0 to 3.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMemberServiceType {
    EN_TCL_ATV,
    EN_TCL_DTV,
    EN_TCL_RADIO,
    EN_TCL_DATA
}
