/*
 * How often a booking repeats: once, daily or weekly.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLBookingRepeatMode {
    EN_TCL_REPEAT_ONCE,
    EN_TCL_REPEAT_DAILY,
    EN_TCL_REPEAT_WEEKLY
}
