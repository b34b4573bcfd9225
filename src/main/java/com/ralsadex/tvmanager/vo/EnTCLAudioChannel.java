/*
 * Stereo, or a single left or right audio channel.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioChannel {
    EN_TCL_STEREO,
    EN_TCL_LEFT,
    EN_TCL_RIGHT
}
