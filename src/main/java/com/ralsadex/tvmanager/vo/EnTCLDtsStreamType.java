/*
 * Audio stream kind: none first, then core and HD.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtsStreamType {
    EN_TCL_DTS_STREAM_TYPE_NONE,
    EN_TCL_DTS_STREAM_TYPE_CORE,
    EN_TCL_DTS_STREAM_TYPE_HD
}
