/*
 * Working mode: normal (0) or suspend (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSuspendWorkMode {
    EN_TCL_WORK_MODE_NORMAL,
    EN_TCL_WORK_MODE_SUSPEND
}
