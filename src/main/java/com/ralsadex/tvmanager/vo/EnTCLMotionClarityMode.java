/*
 * Motion clarity off, low or high, with ordinals 0 to 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMotionClarityMode {
    EN_TCL_MOTION_CLARITY_OFF,
    EN_TCL_MOTION_CLARITY_LOW,
    EN_TCL_MOTION_CLARITY_HIGH
}
