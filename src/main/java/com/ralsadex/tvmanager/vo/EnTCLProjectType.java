/*
 * Project type: normal (0) or hotel (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLProjectType {
    EN_TCL_PROJECT_NORMAL,
    EN_TCL_PROJECT_HOTEL
}
