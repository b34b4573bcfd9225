/*
 * Clock on or off. The MAX constant's ordinal, 2, equals their count.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLClockStateType {
    EN_TCL_CLOCK_STATE_ON,
    EN_TCL_CLOCK_STATE_OFF,
    EN_TCL_CLOCK_STATE_MAX
}
