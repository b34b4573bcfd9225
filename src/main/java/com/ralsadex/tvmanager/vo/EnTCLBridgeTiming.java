/*
 * Bridge timing: automatic, or one of two fixed resolutions.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLBridgeTiming {
    EN_TCL_TIMING_AUTO,
    EN_TCL_TIMING_1080P,
    EN_TCL_TIMING_2160P
}
