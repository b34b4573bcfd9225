/*
 * DBC off or on, with off at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMsgToDBC {
    EN_TCL_DBC_OFF,
    EN_TCL_DBC_ON
}
