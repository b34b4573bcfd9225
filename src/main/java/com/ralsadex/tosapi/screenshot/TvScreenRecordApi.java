/*
 * Gives Java callers one shared object for driving screen recording in native code. Each public
 * method logs its arguments, calls the matching static native function, logs the int it returns
 * and passes that int back unchanged, leaving error handling to the caller. Calls are addressed by
 * a window id, except the audio settings, which take none. The Java side checks no call order.
 */
package com.ralsadex.tosapi.screenshot;

import com.ralsadex.app.screenshot.vo.ScreenRect;

import tvos.tv.TUtils;

public class TvScreenRecordApi {
	private final static String TAG = "TvScreenRecordApi";
	
	private static TvScreenRecordApi sInstance = null;
	
	/**
	 * The private constructor makes getInstance the only way to obtain an object.
	 */
	private TvScreenRecordApi() {
	}
	
	public static TvScreenRecordApi getInstance() {
		// The first check skips locking once the instance exists. The second check, inside the
		// lock, stops two threads that both saw null from creating two objects.
		if (sInstance == null) {
			synchronized (TvScreenRecordApi.class) {
				if (sInstance == null) {
					sInstance = new TvScreenRecordApi();
				}
			}
		}
		return sInstance;
	}
	
	private static native int pause_native(int windowId);
	private static native int reset_native(int windowId);
	private static native int resume_native(int windowId);
	private static native int setAudioRecordParam_native(int sampleRate, int sampleBit);
	private static native int setOutputFile_native(int windowId, String outputFile);
	private static native int setVideoRecordParam_native(int windowId, int mode, int encodeWidth, int encodeHeight, int frameRate, int width, int height, int x, int y);
	private static native int start_native(int windowId);
	private static native int stop_native(int windowId);

	
	public int pause(int windowId) {
		TUtils.logd(TAG, "pause, mode = " + windowId);
		int ret = pause_native(windowId);
		TUtils.logd(TAG, "pause, ret = " + ret);
		return ret;
	}
	
	public int reset(int windowId) {
		TUtils.logd(TAG, "reset, mode = " + windowId);
		int ret = reset_native(windowId);
		TUtils.logd(TAG, "reset, ret = " + ret);
		return ret;
	}
	
	public int resume(int windowId) {
		TUtils.logd(TAG, "resume, mode = " + windowId);
		int ret = resume_native(windowId);
		TUtils.logd(TAG, "resume, ret = " + ret);
		return ret;
	}
	
	public int setAudioRecordParam(int sampleRate, int sampleBit) {
		TUtils.logd(TAG, "setAudioRecordParam, sampleRate = " + sampleRate + ", sampleBit = " + sampleBit);
		int ret = setAudioRecordParam_native(sampleRate, sampleBit);
		TUtils.logd(TAG, "setAudioRecordParam, ret = " + ret);
		return ret;
	}
	
	public int setOutputFile(int windowId, String outputFile) {
		TUtils.logd(TAG, "setOutputFile, mode = " + windowId + ", filePath = " + outputFile);
		int ret = setOutputFile_native(windowId, outputFile);
		TUtils.logd(TAG, "setOutputFile,ret = " + ret);
		return ret;
	}
	
	/**
	 * All four ScreenRect fields are read before logging, so a null rect throws
	 * NullPointerException here and native code is never reached.
	 */
	public int setVideoRecordParam(int windowId, int mode, int width, int height, int frameRate, ScreenRect screenRect) {
		int rectWidth = screenRect.width;
		int rectHeight = screenRect.height;
		int rectX = screenRect.x;
		int rectY = screenRect.y;
		
		TUtils.logd(TAG, "setVideoRecordParam, windowId = " + windowId + ", mode = " + mode 
				+ ", width = " + width + ", height = " + height + ", frameRate = " + frameRate 
				+ ", rectWidth = " + rectWidth + ", rectheight = " + rectHeight + ", rectX = " + rectX + ", rectY = " + rectY);
		// The native call takes the encode size first and the capture rectangle last: width and
		// height go in as encodeWidth and encodeHeight, followed by the rect's width, height, x
		// and y.
		int ret = setVideoRecordParam_native(windowId, mode, width, height, frameRate, rectWidth, rectHeight, rectX, rectY);
		TUtils.logd(TAG, "setVideoRecordParam,ret = " + ret);
		return ret;
	}
	
	public int start(int windowId) {
		TUtils.logd(TAG, "start, mode = " + windowId);
		int ret = start_native(windowId);
		TUtils.logd(TAG, "start, ret = " + ret);
		return ret;
	}
	
	public int stop(int windowId) {
		TUtils.logd(TAG, "stop, mode = " + windowId);
		int ret = stop_native(windowId);
		TUtils.logd(TAG, "stop, ret = " + ret);
		return ret;
	}
	
}
