/*
 * Five equaliser bands, ordered from the lowest frequency to the highest.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAudioEqType {
    EN_TCL_100HZ,
    EN_TCL_300HZ,
    EN_TCL_1KHZ,
    EN_TCL_3KHZ,
    EN_TCL_10KHZ
}
