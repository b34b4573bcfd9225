/*
 * Audio stream kinds, with normal first at ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioType {
    EN_TCL_AUDIO_TYPE_NORMAL,
    EN_TCL_AUDIO_TYPE_DOBLY,
    EN_TCL_AUDIO_TYPE_DTS
}
