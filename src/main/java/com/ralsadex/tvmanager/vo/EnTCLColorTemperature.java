/*
 * Three colour-temperature presets, cool first and warm last.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLColorTemperature {
    EN_TCL_COOL,
    EN_TCL_STANDARD,
    EN_TCL_WARM
}
