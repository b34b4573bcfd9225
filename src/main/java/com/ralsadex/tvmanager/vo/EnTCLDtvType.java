/*
 * Eight digital delivery types. The ordinal of EN_TCL_MAX, 8, equals their count.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLDtvType {
    EN_TCL_DVBS,
    EN_TCL_DVBT,
    EN_TCL_DVBC,
    EN_TCL_ISDB,
    EN_TCL_ISDB_C,
    EN_TCL_DTMB,
    EN_TCL_CQAM,
    EN_TCL_ATSC,
    EN_TCL_MAX
}
