/*
 * Four signal states, with no signal at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSignalStatus {
    EN_TCL_NO_SIGNAL,
    EN_TCL_STABLE,
    EN_TCL_UNSTABLE,
    EN_TCL_UNSUPPORTED
}
