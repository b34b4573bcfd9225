/*
 * Three sound effect types, told apart by declaration order.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSoundEffectType {
    EN_TCL_SRS,
    EN_TCL_VIRTUAL_BASS,
    EN_TCL_SURROUND
}
