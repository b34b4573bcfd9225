/*
 * Main and sub windows; TCommonManager scales EN_TCL_MAIN by its ordinal.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLWindow {
    EN_TCL_MAIN,
    EN_TCL_SUB
}
