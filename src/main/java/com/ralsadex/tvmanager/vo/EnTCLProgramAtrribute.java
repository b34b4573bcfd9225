/*
 * Five program attributes, with favourite first and hide last, ordinals 0 to 4.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLProgramAtrribute {
    EN_TCL_FAVORITE,
    EN_TCL_LOCK,
    EN_TCL_SKIP,
    EN_TCL_DELETE,
    EN_TCL_HIDE
}
