/*
 * Panel mode: normal (0) or game (1).
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPanelMode {
    EN_TCL_PANEL_MODE_NORMAL,
    EN_TCL_PANEL_MODE_GAME
}
