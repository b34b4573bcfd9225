/*
 * Two languages. The MAX constant's ordinal, 2, equals their count.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLLanguage {
    EN_TCL_LANGUAGE_ENGLISH,
    EN_TCL_LANGUAGE_SPANISH,
    EN_TCL_LANGUAGE_MAX
}
