/*
 * Auto-standby off or after four hours. The MAX constant's ordinal, 2, equals their count.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLAutoStanbyMode {
    EN_TCL_AUTO_STANDBY_OFF,
    EN_TCL_AUTO_STANDBY_4H,
    EN_TCL_AUTO_STANDBY_MAX
}
