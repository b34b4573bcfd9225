/*
 * Picture content type: normal (0) or HDR (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureType {
    EN_TCL_PICTURE_TYPE_NORMAL,
    EN_TCL_PICTURE_TYPE_HDR
}
