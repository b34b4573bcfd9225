/*
 * Audio format state: none first, then two format constants.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDolbyAudioInfo {
    EN_TCL_DOLBY_NONE,
    EN_TCL_DOLBY_DIGITAL,
    EN_TCL_DOLBY_DIGITAL_PLUS
}
