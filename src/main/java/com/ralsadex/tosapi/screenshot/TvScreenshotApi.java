/*
 * Hands screenshot requests to one native function through a lazily created shared instance.
 * Unlike the recording class, it declares no constructor, so the implicit public one also lets
 * callers create their own objects.
 */
package com.ralsadex.tosapi.screenshot;

import com.ralsadex.app.screenshot.vo.ScreenRect;

public class TvScreenshotApi {
	private final static String TAG = "TvScreenshotApi";
	
	private static TvScreenshotApi sInstance = null;
	
	public static TvScreenshotApi getInstance() {
		if (sInstance == null) {
			synchronized (TvScreenshotApi.class) {
				if (sInstance == null) {
					sInstance = new TvScreenshotApi();
				}
			}
		}
		return sInstance;
	}
	
	private static native int snapshot_native(int format, ScreenRect screenRect, String filePath, int width, int height, int mode);
	
	/**
	 * screenRect is not read here, so a null one reaches native code.
	 */
	public int snapshot(int format, ScreenRect screenRect, String filePath, int width, int height, int mode) {
		// The native result is returned as is, with no logging or checks.
		return snapshot_native(format, screenRect, filePath, width, height, mode);
	}
	
}
