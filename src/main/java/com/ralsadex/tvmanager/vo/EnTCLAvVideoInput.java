/*
 * Two AV video input kinds, with CVBS first at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAvVideoInput {
    EN_TCL_CVBS,
    EN_TCL_SVIDEO
}
