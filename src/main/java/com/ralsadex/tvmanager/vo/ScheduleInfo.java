/*
 * One booking of a channel: its mode, repeat, tuner and service type, the channel and programme
 * names, a duration, and a start time held as separate year-to-second fields plus a weekday.
 */
package com.ralsadex.tvmanager.vo;

public class ScheduleInfo {
    public EnTCLBookingMode bookingMode;
    public EnTCLBookingRepeatMode bookingRepeatMode;
    public EnTCLMemberServiceType serviceType;
    public EnTCLDtvType tunerMode;
    public String channelName;
    public String programTitle;
    public int channelNum;
    public int duration;
    public int scheduleId;
    public int startTimeYear;
    public int startTimeMonth;
    public int startTimeDay;
    public int startTimeHour;
    public int startTimeMinute;
    public int startTimeSecond;
    public int weekday;
    public int channelIndex;
}
