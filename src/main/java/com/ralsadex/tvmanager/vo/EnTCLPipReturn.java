/*
 * Result codes of a PIP request, with success at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPipReturn {
    EN_TCL_PIP_SUCCESS,
    EN_TCL_PIP_FAIL,
    EN_TCL_PIP_NOT_SUPPORT,
    EN_TCL_PIP_MAIN_SOURCE_NOT_SUPPORT,
    EN_TCL_PIP_SUB_SOURCE_NOT_SUPPORT
}
