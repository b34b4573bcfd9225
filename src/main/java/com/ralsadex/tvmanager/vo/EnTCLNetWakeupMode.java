/*
 * Wake over a wired or a wireless network, with ordinals 0 and 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLNetWakeupMode {
    EN_TCL_WAKEUP_ON_LAN,
    EN_TCL_WAKEUP_ON_WLAN
}
