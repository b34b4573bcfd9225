/*
 * Boot source choices; TCommonManager.setBootSource hands the ordinal to TvVideoApi.setBootInput.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTosSourceBootInput {
    EN_TOS_BOOT_LAST,
    EN_TOS_BOOT_TV,
    EN_TOS_BOOT_HDMI1
}
