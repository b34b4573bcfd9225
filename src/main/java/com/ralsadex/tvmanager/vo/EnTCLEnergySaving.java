/*
 * The same three levels as EnTCLEnergySaveType, with shorter constant names.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLEnergySaving {
    EN_TCL_OFF,
    EN_TCL_LOW,
    EN_TCL_HIGH
}
