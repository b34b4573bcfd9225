/*
 * Three countries in order Brazil, Argentina, Peru, with ordinals 0 to 2.
 */
package com.ralsadex.ginga.vo;

public enum EnTCLGingaCountryCode {
    EN_TCL_GINGA_BRAZIL,
    EN_TCL_GINGA_ARGENTINA,
    EN_TCL_GINGA_PERU
}
