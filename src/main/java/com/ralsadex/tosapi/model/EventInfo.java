package com.ralsadex.tosapi.model;

public class EventInfo {
    // One EPG event; the native side fills the lists of them. Times are in milliseconds.
    public long startTime;
    public long duration;
    public int eventId;
    public String eventTitle;
    public int genre;
    public int parental_rate;
    public int subtitle_state;
    public int teletext_state;
    public int hard_hearing_state;
}
