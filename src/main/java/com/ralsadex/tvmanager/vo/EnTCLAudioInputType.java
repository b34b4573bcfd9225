/*
 * Main or sub audio input, with ordinals 0 and 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioInputType {
    EN_TCL_MAIN_INPUT,
    EN_TCL_SUB_INPUT
}
