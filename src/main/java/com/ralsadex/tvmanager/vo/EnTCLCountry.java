/*
 * Four countries. The ordinal of EN_TCL_COUNTRY_NUM, 4, equals their count.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLCountry {
    EN_TCL_ARAB,
    EN_TCL_AUSTRALIA,
    EN_TCL_BRAZIL,
    EN_TCL_SPAIN,
    EN_TCL_COUNTRY_NUM
}
