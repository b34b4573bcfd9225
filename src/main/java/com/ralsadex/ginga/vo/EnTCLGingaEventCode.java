/*
 * Two network events: connected is ordinal 0 and disconnected is ordinal 1.
 */
package com.ralsadex.ginga.vo;

public enum EnTCLGingaEventCode {
    EN_TCL_GINGA_NETWORK_CONNECTED,
    EN_TCL_GINGA_NETWORK_DISCONNECTED
}
