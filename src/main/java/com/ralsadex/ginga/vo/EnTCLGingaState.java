/*
 * Two states: stopped is ordinal 0 and started is ordinal 1.
 */
package com.ralsadex.ginga.vo;

public enum EnTCLGingaState {
    EN_TCL_GINGA_STOPPED,
    EN_TCL_GINGA_STARTED
}
