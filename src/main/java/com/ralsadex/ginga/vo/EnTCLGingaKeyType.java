/*
 * Whether a key event is a press (ordinal 0) or a release (ordinal 1).
 */
package com.ralsadex.ginga.vo;

public enum EnTCLGingaKeyType {
    EN_TCL_GINGA_KEY_PRESSED,
    EN_TCL_GINGA_KEY_RELEASED
}
