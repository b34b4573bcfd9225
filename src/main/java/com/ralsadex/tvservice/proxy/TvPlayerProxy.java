/*
 * Reads what the player is showing. getCurrentSignalInfo merges three tuner figures from
 * TvPlayerApi with the subtitle and teletext flags of the current channel from TvChannelApi.
 * getVideoInfo copies the resolution and frame rate from TvPlayerApi. There is one instance per
 * process, built lazily; the context of the first call is kept and later contexts are ignored.
 * Each query builds a fresh result object, so any figure the lower layer does not supply keeps its
 * Java default of 0.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.VideoResolution;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.VideoInfo;

import tvos.tv.TUtils;

/**
 * The TV service's view of the player: signal and video format of what is playing.
 */
public class TvPlayerProxy {
    private static final String TAG = "TvPlayerProxy";

    private static TvPlayerProxy sInstance;

    private Context mContext;
    private TvPlayerApi mTvPlayerApi;
    private TvChannelApi mTvChannelApi;

    private TvPlayerProxy(Context context) {
        mContext = context;
        mTvPlayerApi = TvPlayerApi.getInstance();
        mTvChannelApi = TvChannelApi.getInstance();
    }

    public static TvPlayerProxy getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TvPlayerProxy.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (sInstance == null) {
                    sInstance = new TvPlayerProxy(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Signal quality, strength and bit error rate from the tuner; subtitle and teletext state (1
     * on) from the playing channel.
     */
    public DtvProgramSignalInfo getCurrentSignalInfo() {
        DtvProgramSignalInfo info = new DtvProgramSignalInfo();
        int[] signal = mTvPlayerApi.getSignalInfo();
        // A null array, or one with fewer than three values, leaves quality, strength and error
        // rate at 0 instead of throwing; values past the third are ignored.
        if (signal != null && signal.length >= 3) {
            info.signalquality = signal[0];
            info.signalStrength = signal[1];
            info.signalBer = signal[2];
        }
        DvbChannelInfo channel = mTvChannelApi.getCurrentProgramInfo();
        if (channel != null) {
            // With no current channel, both flags stay 0, the same as off.
            info.is_subtitle_on = channel.is_subtitle_on ? 1 : 0;
            info.is_teletext_on = channel.is_teletext_on ? 1 : 0;
        }
        TUtils.logd(TAG, "getCurrentSignalInfo: quality=" + info.signalquality + ",strength=" + info.signalStrength);
        return info;
    }

    /**
     * Width, height and frame rate of the playing video; all 0 without video.
     */
    public VideoInfo getVideoInfo() {
        VideoInfo info = new VideoInfo();
        VideoResolution resolution = mTvPlayerApi.getVideoResolution();
        // A null resolution leaves width, height and frame rate at 0.
        if (resolution != null) {
            info.hResolution = resolution.hResolution;
            info.vResolution = resolution.vResolution;
            info.frameRate = resolution.frameRate;
        }
        return info;
    }
}
