/*
 * Network change notices: connected (0) or disconnected (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLNetworkNotify {
    EN_TCL_NETWORK_CONNECTED,
    EN_TCL_NETWORK_DISCONNECTED
}
