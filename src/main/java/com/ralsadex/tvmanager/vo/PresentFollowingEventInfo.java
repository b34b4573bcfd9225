/*
 * Wraps the single EPG event that TVService.getPFEvent returns.
 */
package com.ralsadex.tvmanager.vo;

public class PresentFollowingEventInfo {
    public EpgEventInfo epgEventInfo;
}
