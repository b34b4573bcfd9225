/*
 * Six white-balance values: three gains, then three offsets, red first in each.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureWhiteBalanceType {
    EN_TCL_R_GAIN,
    EN_TCL_G_GAIN,
    EN_TCL_B_GAIN,
    EN_TCL_R_OFFSET,
    EN_TCL_G_OFFSET,
    EN_TCL_B_OFFSET
}
