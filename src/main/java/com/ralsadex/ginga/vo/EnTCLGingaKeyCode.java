/*
 * Seven keys: OK, the four arrows, red and back, with ordinals 0 to 6.
 */
package com.ralsadex.ginga.vo;

public enum EnTCLGingaKeyCode {
    EN_TCL_GINGA_KEY_OK,
    EN_TCL_GINGA_KEY_UP,
    EN_TCL_GINGA_KEY_DOWN,
    EN_TCL_GINGA_KEY_LEFT,
    EN_TCL_GINGA_KEY_RIGHT,
    EN_TCL_GINGA_KEY_RED,
    EN_TCL_GINGA_KEY_BACK
}
