/*
 * Source labels: default at ordinal 0, then DVD, game and STB.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSourceName {
    EN_TCL_NAME_DEFAULT,
    EN_TCL_NAME_DVD,
    EN_TCL_NAME_GAME,
    EN_TCL_NAME_STB
}
