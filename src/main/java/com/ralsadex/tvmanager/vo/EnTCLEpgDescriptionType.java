/*
 * Length of an EPG event description: short (0) or extended (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLEpgDescriptionType {
    EN_TCL_SHORT,
    EN_TCL_EXTENDED
}
