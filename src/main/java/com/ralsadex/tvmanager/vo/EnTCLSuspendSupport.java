/*
 * Whether suspend is supported, with not supported at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSuspendSupport {
    EN_TCL_SUSPEND_NOT_SUPPORT,
    EN_TCL_SUSPEND_SUPPORT
}
