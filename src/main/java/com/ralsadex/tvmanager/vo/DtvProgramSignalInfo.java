/*
 * Holds a program's signal readings and its subtitle and teletext flags, all as ints.
 */
package com.ralsadex.tvmanager.vo;

public class DtvProgramSignalInfo {
    public int signalquality;
    public int signalStrength;
    public int is_subtitle_on;
    public int is_teletext_on;
    public int signalBer;
}
