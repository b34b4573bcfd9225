/*
 * Picture view layout: normal (0) or split (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPictureView {
    EN_TCL_VIEW_NORMAL,
    EN_TCL_VIEW_SPLIT
}
