/*
 * Power-off kind: normal (0) or suspend (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPowerOffType {
    EN_POWEROFF_TYPE_NORMAL,
    EN_POWEROFF_TYPE_SUSPEND
}
