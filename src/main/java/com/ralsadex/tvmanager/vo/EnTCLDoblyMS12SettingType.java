/*
 * Three audio processing settings, told apart by declaration order.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDoblyMS12SettingType {
    EN_TCL_DAP_ENABLE,
    EN_TCL_DIALOG_ENHANCER,
    EN_TCL_VOLUME_LEVELER
}
