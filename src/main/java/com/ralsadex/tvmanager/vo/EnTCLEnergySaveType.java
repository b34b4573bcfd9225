/*
 * Energy saving off, low or high, with ordinals 0 to 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLEnergySaveType {
    EN_TCL_ENERGY_SAVE_OFF,
    EN_TCL_ENERGY_SAVE_LOW,
    EN_TCL_ENERGY_SAVE_HIGH
}
