/*
 * Analog video standards; TVService sends a channel's choice to TvChannelApi by ordinal.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLVideoStandard {
    EN_TCL_PAL_BGHI,
    EN_TCL_NTSC_M,
    EN_TCL_SECAM
}
