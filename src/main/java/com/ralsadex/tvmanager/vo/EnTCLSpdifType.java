/*
 * S/PDIF output setting: PCM (0), auto (1) or off (2).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSpdifType {
    EN_TCL_SPDIF_PCM,
    EN_TCL_SPDIF_AUTO,
    EN_TCL_SPDIF_OFF
}
