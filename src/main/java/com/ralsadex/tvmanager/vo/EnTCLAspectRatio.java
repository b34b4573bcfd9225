/*
 * Four aspect-ratio choices, with auto first at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAspectRatio {
    EN_TCL_AUTO,
    EN_TCL_4X3,
    EN_TCL_16X9,
    EN_TCL_ZOOM
}
