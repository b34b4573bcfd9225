package com.ralsadex.tosapi.model;

//The Class is used for notifying the caller UI,the Channel update detail.
public class ChannelUpdateEvent {

	/**
	 * Values for the condition field below.
	 */
	public static final int CONDITION_DATABASE_UPDATE = 0;
	public static final int CONDITION_NIT_VERSION_CHANGED = 1;

	public int reason;
	public int data;
	public int condition;
}
