/*
 * Three switchable audio functions, told apart by declaration order.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioFunctionType {
    EN_TCL_DOLBY_ATMOS,
    EN_TCL_DTS,
    EN_TCL_AUDIO_DESCRIPTION
}
