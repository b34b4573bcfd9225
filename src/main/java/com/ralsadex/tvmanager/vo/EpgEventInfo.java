/*
 * One EPG event of a channel, as the lists from TvChannelApi behind TVService.getEventInfo hold
 * it. PresentFollowingEventInfo wraps one such event. toString prints only the id, name, start and
 * end times and channel index, for log lines.
 */
package com.ralsadex.tvmanager.vo;

public class EpgEventInfo {
    public long startTime;
    public long endTime;
    public long durationTime;
    public String name;
    public int eventId;
    public boolean isScrambled;
    public int parentalRating;
    public int parental_rate;
    public int genre;
    public int subtitle_state;
    public int teletext_state;
    public int hard_hearing_state;
    public int channelIndex;

    @Override
    public String toString() {
        return "EpgEventInfo[eventId=" + eventId + ",name=" + name + ",startTime=" + startTime
                + ",endTime=" + endTime + ",channelIndex=" + channelIndex + "]";
    }
}
