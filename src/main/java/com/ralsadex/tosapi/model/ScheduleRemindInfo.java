/*
 * Carries one scheduled reminder: which channel, when it starts, how long it runs and its booking
 * settings, as protected fields reached through plain getter and setter pairs. The start time is
 * spread over six separate int fields plus a weekday, and nothing ties them together or checks
 * their ranges, so callers must set every part themselves. The two strings stay null until their
 * setters run.
 */
package com.ralsadex.tosapi.model;

public class ScheduleRemindInfo {
	
	protected int scheduleId;
	/**
	 * tunerMode, serviceType, bookingMode and bookingRepeatMode are signed bytes, so a value above
	 * 127 comes back negative: setting (byte) 200 makes the getter return -56.
	 */
	protected byte tunerMode;
	protected int channelIndex;
	protected int startTimeYear;
	protected int startTimeMonth;
	protected int startTimeDay;
	protected int startTimeHour;
	protected int startTimeMinute;
	protected int startTimeSecond;
	protected int weekday;
	protected int duration;
	protected int channelNum;
	protected byte serviceType;
	protected byte bookingMode;
	protected byte bookingRepeatMode;
	
	protected String channelName;
	protected String programTitle;
	
	public byte getBookingMode(){
		return this.bookingMode;
	}
	
	public byte getBookingRepeatMode(){
		return this.bookingRepeatMode;
	}

	public int getChannelIndex(){
		return this.channelIndex;
	}
	
	public String getChannelName(){
		return this.channelName;
	}
	
	public int getChannelNum(){
		return this.channelNum;
	}

	public int getDuration(){
		return this.duration;
	}
	
	public String getProgramTitle(){
		return this.programTitle;
	}
	
	public int getScheduleId(){
		return this.scheduleId;
	}
	
	public byte getServiceType(){
		return this.serviceType;
	}

	public int getStartTimeDay(){
		return this.startTimeDay;
	}
	public int getStartTimeHour(){
		return this.startTimeHour;
	}
	public int getStartTimeMinute(){
		return this.startTimeMinute;
	}
	public int getStartTimeMonth(){
		return this.startTimeMonth;
	}
	public int getStartTimeSecond(){
		return this.startTimeSecond;
	}
	
	public int getStartTimeYear(){
		return this.startTimeYear;
	}
	
	public byte getTunerMode(){
		return this.tunerMode;
	}
	public int getWeekDay(){
		return this.weekday;
	}
	
	public void setBookingMode(byte bookingMode){
		this.bookingMode = bookingMode;
	}
	
	public void setBookingRepeatMode(byte bookingRepeatMode){
		this.bookingRepeatMode = bookingRepeatMode;
	}

	public void setChannelIndex(int channelIndex){
		this.channelIndex = channelIndex;
	}
	
	public void setChannelName(String channelName){
		this.channelName = channelName;
	}
	
	public void setChannelNum(int channelNum){
		this.channelNum = channelNum;
	}

	public void setDuration(int duration){
		this.duration = duration;
	}
	
	public void setProgramTitle(String programTitle){
		this.programTitle = programTitle;
	}
	
	/**
	 * The id is stored as given, so duplicate ids across reminders are not detected here.
	 */
	public void setScheduleId(int id){
		this.scheduleId = id;
	}
	
	public void setServiceType(byte serviceType){
		this.serviceType = serviceType;
	}

	/**
	 * Each start-time setter stores its value unchecked, so a day of 0 or a month of 13 is kept
	 * exactly as passed.
	 */
	public void setStartTimeDay(int day){
		this.startTimeDay = day;
	}
	public void setStartTimeHour(int hour){
		this.startTimeHour = hour;
	}
	public void setStartTimeMinute(int minute){
		this.startTimeMinute = minute;
	}
	public void setStartTimeMonth(int month){
		this.startTimeMonth = month;
	}
	public void setStartTimeSecond(int second){
		this.startTimeSecond = second;
	}
	
	public void setStartTimeYear(int year){
		this.startTimeYear = year;
	}
	
	public void setTunerMode(byte mode){
		this.tunerMode = mode;
	}
	public void setWeekDay(int day){
		this.weekday = day;
	}

}
