/*
 * Runs a TV input session that shows an external source (HDMI, AV, YPbPr, VGA) through the
 * platform TV input framework. onTune looks up the channel URI in the static infoMap filled by
 * addPassThroughInfo, picks an input source and posts it, with a content-allowed notice, to a
 * handler thread that handles every queued message. onSetSurface lazily acquires the input
 * hardware and binds the surface to an independent video stream config, while onSurfaceChanged
 * queues a window scale. Signal status from the event register, or from a polling message until
 * the first stable signal, drives onSignalStatusChanged, which reports tracks and video
 * availability. onRelease undoes the handler, listener, thread and hardware set up along the way.
 */
package com.ralsadex.tvmanager.tif;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.TvContract;
import android.media.tv.TvInputHardwareInfo;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.media.tv.TvInputService;
import android.media.tv.TvStreamConfig;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.WindowManager;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tvmanager.TTvSoundManager;
import com.ralsadex.tvmanager.TTvUtils;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PassThroughInfo;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvmanager.vo.VideoWindowRect;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tvos.tv.TInputSourceClient;
import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;
import tvos.tv.picture.TPictureManager;

/**
 * One instance serves one session, but the static onTune flag and infoMap are shared by every
 * instance in the process.
 */
public class TTvPassThroughSession extends TvInputService.Session {
    /**
     * Message codes handled by TifHandler; mHandler and mSignalHandler both feed the same
     * handleMessage on mThread.
     */
    private static final int MSG_TRACK_SELECTED = 2001;
    private static final int MSG_CONTENT_ALLOWED = 2002;
    private static final int MSG_SET_VIDEO_RECT = 2003;
    private static final int MSG_SET_INPUT_SOURCE = 2004;
    private static final int MSG_CHECK_SIGNAL_AND_INIT = 2005;

    /** Event type of signal status events from the event register. */
    private static final int EVENT_TYPE_SIGNAL = 9;

    private static final String TAG = "TTvPassThroughService";

    private Context mContext;
    private TvInputManager mTvInputManager;
    private TTvSoundManager soundManager;

    private TInputSourceClient mTInputSourceClient;

    private TManagerInner mTManager;
    private TPictureManager mTPictureManager;

    /**
     * Initial and post-release value of mStreamConfigs, so getStreamConfig finds nothing until
     * onStreamConfigChanged delivers configs.
     */
    private static final TvStreamConfig[] EMPTY_STREAM_CONFIGS = new TvStreamConfig[0];

    private EventListener mPassthroughEventListener;
    private TEventRegister mTEventRegister;
    private TvPlayerProxy mTvPlayerProxy;
    private TvPlayerApi mTvPlayerApi;


    /**
     * Stream volume last pushed to the hardware: 1 when a surface is bound in onSetSurface, 0 just
     * before release in onRelease.
     */
    private float mVolume;

    /**
     * Last reported audio sample rate, video size and frame rate. onSignalStatusChanged notifies
     * tracks only when a freshly built track differs from these, and onTune and the no-signal
     * cases reset them to zero so the next stable signal reports again.
     */
    private int audioFormat = 0;
    private int width = 0;
    private int height = 0;
    private float videoFrameRate = 0.0f;

    /**
     * Both handlers run on mThread. mHandler carries the session's own messages; mSignalHandler is
     * the one registered with the manager for status updates in onTune and removed in onRelease.
     */
    private Handler mHandler;
    private Handler mSignalHandler;
    private HandlerThread mThread;
    /**
     * Id returned by registerEventListener, needed to unregister the listener in onRelease.
     */
    private int mListenerId = 0;
    /**
     * Set on the first stable signal and stops the MSG_CHECK_SIGNAL_AND_INIT polling.
     */
    private boolean bInited = false;
    private String mInputId;

    private int mInputSourceClientId = 0;
    private TvInputManager.Hardware mHardware = null;
    /**
     * Device id used both to acquire and to release the hardware; only the four-argument
     * constructor changes it from the HDMI1 default, and the device id resolved in onTune does not
     * touch it.
     */
    private int mHardwareDeviceId = SOURCE_HDMI1_DEVICEID;
    private TvStreamConfig[] mStreamConfigs = EMPTY_STREAM_CONFIGS;
    private TvInputInfo mTvInputInfo = null;

    /**
     * Device ids compared in onTune against ids from HDMI ports or hardware info. SCART, ATV and
     * DTV have no case in that switch, so they end up as EN_TCL_NONE.
     */
    public final static int SOURCE_VGA_DEVICEID = 1413743872;
    public final static int SOURCE_ATV_DEVICEID = 1413742592;
    public final static int SOURCE_DTV_DEVICEID = 1413742848;
    public final static int SOURCE_AV1_DEVICEID = 1413743104;
    public final static int SOURCE_AV2_DEVICEID = 1413743360;
    public final static int SOURCE_YPBPR_DEVICEID = 1413743616;
    public final static int SOURCE_HDMI1_DEVICEID = 1413744128;
    public final static int SOURCE_HDMI2_DEVICEID = 1413744384;
    public final static int SOURCE_HDMI3_DEVICEID = 1413744640;
    public final static int SOURCE_HDMI4_DEVICEID = 1413745664;
    public final static int SOURCE_SCART_DEVICEID = 1413745408;

    /**
     * Static, so it is shared by all sessions: onTune sets it and any session's onRelease clears
     * it. While false, a stable signal reports no tracks.
     */
    private static boolean onTune = false;

    public static String SOURCE_HDMI1 = "HDMI1";
    public static String SOURCE_HDMI2 = "HDMI2";
    public static String SOURCE_HDMI3 = "HDMI3";
    public static String SOURCE_HDMI4 = "HDMI4";
    public static String SOURCE_VGA = "VGA";
    public static String SOURCE_AV1 = "AV1";
    public static String SOURCE_AV2 = "AV2";
    public static String SOURCE_YPBPR = "YPBPR";
    public static String SOURCE_SCART = "SCART";
    /**
     * Maps a passthrough channel URI string to its HDMI or hardware info. Filled and emptied by
     * the static add and remove methods and read by onTune to resolve the device behind a channel.
     */
    public static Map<String, PassThroughInfo> infoMap = new HashMap<String, PassThroughInfo>();

    /**
     * Starts mThread, registers the signal listener and posts the first signal check before
     * mTvInputManager is set; the posted check does not use it, and the other constructors read
     * mTvInputManager only after this one returns. Used alone, this constructor leaves mInputId
     * and mTvInputInfo null.
     */
    public TTvPassThroughSession(Context context) {
        super(context);

        TUtils.logd(TAG, "TTvPassThroughSession():2222");
        mContext = context;

        mTInputSourceClient = new TInputSourceClient();

        mTManager = (TManagerInner) TManager.getInstance(mContext);
        soundManager = TTvSoundManager.getInstance(mContext);

        mTPictureManager = mTManager.getPictureManager();

        mThread = new HandlerThread(TAG);
        mThread.start();

        mHandler = new TifHandler(mThread.getLooper());
        mSignalHandler = new TifHandler(mThread.getLooper());
        mPassthroughEventListener = new EventListener();

        mTEventRegister = mTManager.getEventRegister();
        mTvPlayerProxy = TvPlayerProxy.getInstance(mContext);
        mTvPlayerApi = TvPlayerApi.getInstance();

        mListenerId = mTEventRegister.registerEventListener(EVENT_TYPE_SIGNAL, mPassthroughEventListener);

        // Polling covers a signal that was already stable before the listener was registered,
        // which would otherwise never trigger the first track report.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_CHECK_SIGNAL_AND_INIT;
        mHandler.sendMessage(msg);

        mTvInputManager = (TvInputManager)context.getSystemService(Context.TV_INPUT_SERVICE);
    }

    /**
     * Keeps the HDMI1 default hardware device id; mTvInputInfo is later passed to
     * acquireTvInputHardware.
     */
    public TTvPassThroughSession(Context context, String inputId) {
        this(context);
        TUtils.logd(TAG, "TTvPassThroughSession():1111,inputId=" + inputId);

        mInputId = inputId;
        mTvInputInfo = mTvInputManager.getTvInputInfo(inputId);
    }

    /**
     * The type argument is only logged; hardWareDeviceId replaces the default used to acquire and
     * release the hardware.
     */
    public TTvPassThroughSession(Context context, String inputId, String type, int hardWareDeviceId) {
        this(context);

        TUtils.logd(TAG, "TTvPassThroughSession():000000,inputId=" + inputId +",type="+ type+",hardWareDeviceId="+hardWareDeviceId);

        mInputId = inputId;

        mHardwareDeviceId = hardWareDeviceId;

        mTvInputInfo = mTvInputManager.getTvInputInfo(inputId);
    }

    /**
     * Receives events from the event register and acts only on EVENT_TYPE_SIGNAL, calling
     * onSignalStatusChanged directly on the caller's thread rather than through mHandler.
     */
    private class EventListener implements ITypedEventListener {
        @Override
        public void onEvent(int type, int message, int param1, int param2, int param3){
            TUtils.logd(TAG,"in EventListener onEvent(" + type+ "," + message+ ","
                    +param1+","+param2+","+param3+")");
            if (EVENT_TYPE_SIGNAL == type) {
                // param1 is taken as an ordinal of EnTCLSignalStatus; a value outside 0 to
                // values().length-1 throws ArrayIndexOutOfBoundsException.
                EnTCLSignalStatus status = EnTCLSignalStatus.values()[param1];
                onSignalStatusChanged(status);
            }
        }
    }
    /**
     * Maps HDMI port ids 1 to 4 to the HDMI device id constants. Any other port, such as 0 or 5,
     * yields 0, which matches no case in onTune and so selects EN_TCL_NONE.
     */
    private static int getDeviceId(int portId) {
        int deviceId = 0;

        if (portId == 1) {
            deviceId = SOURCE_HDMI1_DEVICEID;
        } else if (portId == 2) {
            deviceId = SOURCE_HDMI2_DEVICEID;
        } else if (portId == 3) {
            deviceId = SOURCE_HDMI3_DEVICEID;
        } else if (portId == 4) {
            deviceId = SOURCE_HDMI4_DEVICEID;
        } else {
            TUtils.logd(TAG, "It is not HDMI SOURCE");
        }

        TUtils.logd(TAG, "getDeviceId deviceId= " + deviceId);
        return deviceId;
    }

    /**
     * Returns the first config of type STREAM_TYPE_INDEPENDENT_VIDEO_SOURCE. It returns null when
     * the array is empty (before any onStreamConfigChanged or after onReleased) or holds no such
     * config.
     */
    private TvStreamConfig getStreamConfig() {
        if (mStreamConfigs != null) {
            for (TvStreamConfig config : mStreamConfigs) {
                if(config.getType()== TvStreamConfig.STREAM_TYPE_INDEPENDENT_VIDEO_SOURCE)
                {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Runs every session message on mThread one at a time, so messages take effect in the order
     * they were posted.
     */
    class TifHandler extends Handler {
        public TifHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            TUtils.logd(TAG,"in handleMessage,msg.what="+msg.what);

            if (msg.what == MSG_TRACK_SELECTED) {
                TUtils.logd(TAG,"in handleMessage,MSG_TRACK_SELECTED");
                Bundle bundle = msg.getData();
                // Reads back the keys written in onSelectTrack.
                int type = bundle.getInt("type");
                String trackid = bundle.getString("trackId");
                notifyTrackSelected(type,trackid);

            } else if (msg.what==MSG_CONTENT_ALLOWED) {
                TUtils.logd(TAG,"in handleMessage,MSG_CONTENT_ALLOWED");
                notifyContentAllowed();

            } else if (msg.what==MSG_SET_VIDEO_RECT) {
                // Compares the clipped overlay rect with the surface size from onSurfaceChanged.
                // With a 1920x1080 view and a 1920x1080 surface, every field becomes -1 before
                // scaling; with a 960x540 surface the view rect is passed as is.
                VideoWindowRect r = getTvViewRect();
                int viewWidth = r.width;
                int viewHeight = r.height;
                int surfaceWidth = msg.arg1;
                int surfaceHeight = msg.arg2;
                TUtils.logd(TAG,"in handleMessage,MSG_SET_VIDEO_RECT,TvViewRect rect=" + r+
                        ",surfaceWidth=" + surfaceWidth+",surfaceHeight=" + surfaceHeight);
                if ((viewWidth==surfaceWidth) && (viewHeight==surfaceHeight)) {
                    TUtils.logd(TAG,"in handleMessage,MSG_SET_VIDEO_RECT,panelProperty=" + mTPictureManager.getPanelSize());
                    r.height = -1;
                    r.width = -1;
                    r.x = -1;
                    r.y = -1;
                }
                mTPictureManager.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN, r);

            } else if (msg.what==MSG_SET_INPUT_SOURCE) {
                TUtils.logd(TAG,"in handleMessage,MSG_SET_INPUT_SOURCE arg1 = " + msg.arg1);
                // msg.obj holds the EnTCLInputSource chosen in onTune, which is EN_TCL_NONE when
                // no device matched.
                mTInputSourceClient.setInputSource((EnTCLInputSource) msg.obj);

            } else if (MSG_CHECK_SIGNAL_AND_INIT == msg.what) {
                // Until the first stable signal, this queries the player and either handles the
                // signal at once or re-posts itself with a 1000000 ms delay. Once bInited is true
                // the message is ignored and polling stops.
                if (!bInited) {
                    EnTCLSignalStatus status = mTvPlayerApi.getSignalStatus();
                    if (status == EnTCLSignalStatus.EN_TCL_STABLE) {
                        onSignalStatusChanged(EnTCLSignalStatus.EN_TCL_STABLE);
                    } else {
                        Message newMsg = mHandler.obtainMessage();
                        newMsg.what = MSG_CHECK_SIGNAL_AND_INIT;
                        mHandler.sendMessageDelayed(newMsg, 1000000);
                    }
                }
            }
        }
    }

    /**
     * Called from both the event listener and the polling message. A stable signal while onTune is
     * set builds one audio and one video track. The sample rate comes from the sound manager's
     * audioformat_set_idx, and the size and frame rate come from the player proxy. For example,
     * right after onTune the cache is zero, so a 1920x1080 signal is reported, but a repeat event
     * with the same values is not.
     */
    private void onSignalStatusChanged(EnTCLSignalStatus status) {
        TUtils.logd(TAG,"onSignalStatusChanged,status=" + status);
        switch (status) {
            case EN_TCL_STABLE:
                String logText = null;
                if(onTune) {
                    List<TvTrackInfo> tracks = new ArrayList<TvTrackInfo>();
                    TvTrackInfo.Builder audioBuilder = new TvTrackInfo.Builder(
                            TvTrackInfo.TYPE_AUDIO, "passThroughAudio");
                    TvTrackInfo.Builder videoBuilder = new TvTrackInfo.Builder(
                            TvTrackInfo.TYPE_VIDEO, "passThroughVideo");
                    audioBuilder.setAudioChannelCount(1);
                    audioBuilder.setAudioSampleRate(soundManager.getAudioFormat().audioformat_set_idx);

                    VideoInfo videoInfo = mTvPlayerProxy.getVideoInfo();
                    videoBuilder.setVideoHeight(videoInfo.vResolution);
                    videoBuilder.setVideoWidth(videoInfo.hResolution);
                    videoBuilder.setVideoFrameRate(videoInfo.frameRate);
                    TvTrackInfo audioTrack = audioBuilder.build();
                    TvTrackInfo videoTrack = videoBuilder.build();
                    TUtils.logd(TAG, "mTvTracksAudio.id = " + audioTrack.getId() + "  mTvTracksVideo.id = " + videoTrack.getId());
                    tracks.add(audioTrack);
                    tracks.add(videoTrack);

                    // Both tracks are compared with the cache value by value; a change in any one
                    // sends notifyVideoAvailable and notifyTracksChanged together, then refreshes
                    // all four cached values.
                    if (audioFormat != audioTrack.getAudioSampleRate() ||
                            width != videoTrack.getVideoWidth() ||
                            height != videoTrack.getVideoHeight() ||
                            videoFrameRate != videoTrack.getVideoFrameRate()) {
                        notifyVideoAvailable();
                        notifyTracksChanged(tracks);
                        audioFormat = audioTrack.getAudioSampleRate();
                        width = videoTrack.getVideoWidth();
                        height = videoTrack.getVideoHeight();
                        videoFrameRate = videoTrack.getVideoFrameRate();
                        logText = "audioFormat= " + audioFormat + " width = " + width + "height = " + height + "videoFrameRate = " + videoFrameRate;
                        TUtils.logd(TAG, logText);
                    }
                }
                else {
                    logText = "SignalHandler,EN_TCL_HAS_SIGNAL,But not on tune";
                    TUtils.logd(TAG, logText);
                }
                // Set even when not on tune, so the polling message stops either way.
                bInited = true;
                break;

            // Losing the signal marks video unavailable and zeroes the cache, so the same format
            // seen again after recovery is reported rather than treated as a repeat.
            case EN_TCL_NO_SIGNAL:
            case EN_TCL_UNSTABLE:
            case EN_TCL_UNSUPPORTED:
                TUtils.logd(TAG,"SignalHandler,EN_TCL_HAS_NO_SIGNAL");
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL);
                audioFormat = 0;
                width = 0;
                height = 0;
                videoFrameRate = 0.0f;
                break;
        }
    }

    private VideoWindowRect getTvViewRect() {
        Rect overlayFrame = null;
        // Read the overlay frame of the TvView, clipped to the display size

        try {
            // Reads the private mOverlayFrame field of TvInputService.Session by reflection. If
            // the field is missing or not readable, overlayFrame stays null and the rect falls
            // back to the full display size.
            Field field = TvInputService.Session.class.getDeclaredField("mOverlayFrame");
            field.setAccessible(true);
            overlayFrame = (Rect) field.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Display size in pixels from the default display, used both as the clip bound and as the
        // fallback rect.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point displaySize = new Point();
        wm.getDefaultDisplay().getSize(displaySize);
        VideoWindowRect r = new VideoWindowRect();
        if (overlayFrame != null) {
            r.x = overlayFrame.left;
            r.y = overlayFrame.top;
            r.width = overlayFrame.width();
            r.height = overlayFrame.height();
            // A negative origin is moved to 0 and the size shrinks by the part cut off. On a
            // 1920x1080 display, a frame at (-100, 50) sized 2200x1100 becomes x=0 with width 1920
            // (0+2100 > 1920), and y=50 with height 1030 (50+1100 > 1080).
            if (r.x < 0) {
                r.width += r.x;
                r.x = 0;
            }
            if (r.y < 0) {
                r.height += r.y;
                r.y = 0;
            }
            if (r.x + r.width > displaySize.x) {
                r.width = displaySize.x - r.x;
            }
            if (r.y + r.height > displaySize.y) {
                r.height = displaySize.y - r.y;
            }
        } else {
            r.x = 0;
            r.y = 0;
            r.width = displaySize.x;
            r.height = displaySize.y;
        }
        return r;
    }

    @Override
    public void onRelease() {
        TUtils.logd(TAG, "onRelease");
        // Clearing the static flag here also affects any other live session.
        onTune = false;
        // Undoes the innerAddHandler done in onTune and the listener and thread of the constructor.
        // The hardware is muted and detached from its surface before it is released with the same
        // device id it was acquired with.
        mTManager.innerRemoveHandler(mSignalHandler,TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);
        mTEventRegister.unregisterEventListener(mListenerId);
        // Quitting the looper drops messages still queued, such as a delayed signal check.
        mThread.quit();
        // Switches to EN_TCL_STORAGE lazily, the same step onSetSurface takes for a null surface.
        mTInputSourceClient.setInputSourceLazy(EnTCLInputSource.EN_TCL_STORAGE);
        if (mHardware != null) {
            mVolume = 0;
            TUtils.logd(TAG, "onRelease mVolume = " + mVolume);
            mHardware.setStreamVolume(mVolume);
            mHardware.setSurface(null, null);
            mTvInputManager.releaseTvInputHardware(mHardwareDeviceId, mHardware);
        }
        mHardware = null;
    }

    @Override
    public boolean onSelectTrack(int type, String trackId) {
        TUtils.logd(TAG,"onSelectTrack type = " + type + "trackId = " + trackId);
        // Only the two fixed track ids created in onSignalStatusChanged are echoed back as
        // selected. The method returns true for every type and id, null (unselect) included.
        if((type==TvTrackInfo.TYPE_AUDIO && "passThroughAudio".equals(trackId))||(type==TvTrackInfo.TYPE_VIDEO && "passThroughVideo".equals(trackId))) {
            // notifyTrackSelected runs later on mThread, with the type and id carried in a Bundle.
            Message newMsg = mHandler.obtainMessage();
            Bundle p = new Bundle();
            newMsg.what = MSG_TRACK_SELECTED;
            p.putString("trackId",trackId);
            p.putInt("type",type);
            newMsg.setData(p);
            mHandler.sendMessage(newMsg);
        }
        return true;
    }

    @Override
    public void onSetCaptionEnabled(boolean enabled){
        TUtils.logd(TAG,"onSetCaptionEnabled enabled = " + enabled);
    }

    @Override
    public void onSetStreamVolume(float volume){
        TUtils.logd(TAG,"onSetStreamVolume volume = " + volume);
        // The volume is a fraction from 0.0 to 1.0 and is truncated to an integer percent: 0.5
        // gives 50, 0.999 gives 99. It goes to the sound manager, not to the hardware stream
        // volume.
        soundManager.setVolume((int)(volume * 100));
    }

    /**
     * Returns true only when a non-null surface is bound to the hardware. A null surface switches
     * to EN_TCL_STORAGE and returns false, and so does a missing hardware or stream config or any
     * exception.
     */
    @Override
    public boolean onSetSurface(Surface surface) {
        boolean isOK = false;
        try {
            if (surface == null) {
                mTInputSourceClient.setInputSourceLazy(EnTCLInputSource.EN_TCL_STORAGE);
            } else {
                // Acquires the hardware on first use with mHardwareDeviceId; later calls reuse the
                // cached instance.
                TvInputManager.Hardware tvInputHardware = getTvInputHardwareByDeviceId();
                TUtils.logd(TAG,"onSetSurface.tvInputHardware = "+ tvInputHardware);
                if(tvInputHardware==null)
                {
                    return false;
                }
                TUtils.logd(TAG, "tvInputHardware =" + tvInputHardware.toString() + " deviceId=" + mHardwareDeviceId);
                TvStreamConfig config = getStreamConfig();
                // If no config has arrived yet through onStreamConfigChanged, this branch reports
                // VIDEO_UNAVAILABLE_REASON_UNKNOWN and binds nothing.
                if (config == null) {
                    TUtils.logd(TAG, "onSetSurface() onSetSurface(surface != null)(config == null)return false");
                    notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN);
                    return false;
                }
                // Full stream volume is set on the hardware before the surface is attached.
                mVolume = 1;
                TUtils.logd(TAG, "onSetSurface() mVolume = " + mVolume);
                tvInputHardware.setStreamVolume(mVolume);
                tvInputHardware.setSurface(surface, config);
                isOK = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOK;
    }

    @Override
    public void onSurfaceChanged(int format, int width, int height) {
        TUtils.logd(TAG,"onSurfaceChanged format = " + format + ",width = "+width + ",height = " + height);
        super.onSurfaceChanged(format, width, height);
        // Drops any rect request not yet handled so only the latest surface size is applied; the
        // view rect itself is read later on mThread.
        mHandler.removeMessages(MSG_SET_VIDEO_RECT);
        Message msg=mHandler.obtainMessage();
        msg.what=MSG_SET_VIDEO_RECT;
        msg.arg1=width;
        msg.arg2=height;
        mHandler.sendMessage(msg);
    }

    /**
     * Always returns true, even when the URI is not in infoMap. The device id resolved here only
     * picks the input source; hardware acquisition keeps using mHardwareDeviceId.
     */
    @Override
    public boolean onTune(Uri channelUri) {
        onTune = true;
        TUtils.logd(TAG,"onTune channelUri = "+ channelUri);
        Message contentAllowedMsg = mHandler.obtainMessage();
        Message inputSourceMsg = mHandler.obtainMessage();
        int deviceId = 0;
        EnTCLInputSource inputSource = EnTCLInputSource.EN_TCL_NONE;
        // Zeroing the cache makes the next stable signal report tracks for the new channel.
        audioFormat = 0;
        width = 0;
        height = 0;
        videoFrameRate = 0.0f;

        String uri = channelUri.toString();
        String infoStr = "";
        // Registers mSignalHandler for status updates; onRelease removes it with the same index.
        mTManager.innerAddHandler(mSignalHandler,TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);

        PassThroughInfo info = TTvPassThroughSession.infoMap.get(uri);
        // HDMI device info wins over hardware info: an HDMI entry on port 2 gives
        // SOURCE_HDMI2_DEVICEID through getDeviceId, while a hardware entry supplies its device id
        // directly.
        if (info != null) {
            if (info.getmHdmiDeviceInfo() != null) {
                infoStr = "onTune = mHdmiDeviceInfo";
                TUtils.logd(TAG, infoStr);
                deviceId = getDeviceId(info.getmHdmiDeviceInfo().getPortId());
                infoStr = "onTune = mHdmiDeviceInfo" + info.getmHdmiDeviceInfo();
            } else if (info.getmHardwareInfo() != null) {
                infoStr = "onTune = mHardwareInfo";
                TUtils.logd(TAG, infoStr);
                deviceId = info.getmHardwareInfo().getDeviceId();
                infoStr = "onTune= mHardwareInfo" + info.getmHardwareInfo();
            } else {
                infoStr = "onTune not effective uri = " + uri;
            }
            TUtils.logd(TAG, infoStr);
        } else {
            infoStr = "onTune= info is null!!!";
            TUtils.logd(TAG, infoStr);
        }

        TUtils.logd(TAG, "onTune deviceId = " + deviceId);
        switch (deviceId) {
            case SOURCE_HDMI1_DEVICEID:
                inputSource = EnTCLInputSource.EN_TCL_HDMI1;
                break;
            case SOURCE_HDMI2_DEVICEID:
                inputSource = EnTCLInputSource.EN_TCL_HDMI2;
                break;
            case SOURCE_HDMI3_DEVICEID:
                inputSource = EnTCLInputSource.EN_TCL_HDMI3;
                break;
            case SOURCE_HDMI4_DEVICEID:
                inputSource = EnTCLInputSource.EN_TCL_HDMI4;
                break;

            case SOURCE_YPBPR_DEVICEID:
                inputSource = EnTCLInputSource.EN_TCL_YPBPR;
                break;
            case SOURCE_VGA_DEVICEID:
                inputSource = EnTCLInputSource.EN_TCL_VGA;
                break;
            case SOURCE_AV1_DEVICEID:
                inputSource = EnTCLInputSource.EN_TCL_AV1;
                break;
            case SOURCE_AV2_DEVICEID:
                inputSource = EnTCLInputSource.EN_TCL_AV2;
                break;
            // Unmatched ids leave EN_TCL_NONE, and it is still posted. These include 0 from a
            // missing entry and the SCART, ATV and DTV ids.
            default:
                TUtils.logd(TAG, "onTune channelUri = " + channelUri + "is error!!!");
                break;
        }

        TUtils.logd(TAG, "onTune setInputSource = " + inputSource);
        inputSourceMsg.what = MSG_SET_INPUT_SOURCE;
        inputSourceMsg.obj = inputSource;
        contentAllowedMsg.what=MSG_CONTENT_ALLOWED;
        // Content-allowed is queued before the input source, and mThread handles them in that
        // order.
        mHandler.sendMessage(contentAllowedMsg);
        mHandler.sendMessage(inputSourceMsg);
        return true;
    }

    /**
     * Acquires the hardware once and caches it in mHardware. The callback clears the cache and
     * configs when the framework releases the hardware, and stores each new stream config array. A
     * null result leaves mHardware null, so the next call tries again.
     */
    private TvInputManager.Hardware getTvInputHardwareByDeviceId()
    {
        if (mHardware == null) {
            TvInputManager.HardwareCallback hardwareCallBack = new TvInputManager.HardwareCallback() {
                @Override
                public void onReleased() {
                    mHardware = null;
                    mStreamConfigs = EMPTY_STREAM_CONFIGS;
                }

                @Override
                public void onStreamConfigChanged(TvStreamConfig[] tvStreamConfigs) {
                    mStreamConfigs = tvStreamConfigs;
                    TUtils.logd(TAG,"onStreamConfigChanged() mStreamConfigs.length=" +tvStreamConfigs.length);
                }
            };
            mHardware = mTvInputManager.acquireTvInputHardware(mHardwareDeviceId, hardwareCallBack, mTvInputInfo);
        }
        TUtils.logd(TAG,"acquireTvInputHardware.mHardware = "+ mHardware);
        return mHardware;
    }

    /**
     * Registers an HDMI device under the passthrough channel URI built from the input id; onTune
     * later resolves that URI to a port-based device id.
     */
    public static boolean addPassThroughInfo(HdmiDeviceInfo hdmiDeviceInfo, TvInputInfo tvInputInfo) {
        PassThroughInfo info = new PassThroughInfo();
        boolean isNew = true;
        TUtils.logd(TAG, "addPassThroughInfo,infoMap" + infoMap.size());
        Uri uri = TvContract.buildChannelUriForPassthroughInput(tvInputInfo.getId());
        // Returns false and keeps the existing entry if the URI key is already present. On an
        // empty map, isNew stays true and the entry is added.
        Iterator iterator = TTvPassThroughSession.infoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey().equals(uri.toString())) {
                TUtils.logd(TAG, "addPassThroughInfo is the same ");
                isNew = false;
                break;
            } else {
                isNew = true;
            }

        }
        if (isNew) {
            TUtils.logd(TAG, "addPassThroughInfo,uri " + uri);
            info.setmHdmiDeviceInfo(hdmiDeviceInfo);
            info.setmTvInputInfo(tvInputInfo);
            TTvPassThroughSession.infoMap.put(uri.toString(), info);
        }

        return isNew;
    }

    /**
     * Works like the HDMI overload but stores hardware info, which onTune uses because the entry
     * has no HDMI info. A duplicate URI again returns false without replacing the entry.
     */
    public static boolean addPassThroughInfo(TvInputHardwareInfo hardwareInfo, TvInputInfo tvInputInfo) {
        PassThroughInfo info = new PassThroughInfo();
        boolean isNew = true;
        TUtils.logd(TAG, "addPassThroughInfo,infoMap" + infoMap.size());
        Uri uri = TvContract.buildChannelUriForPassthroughInput(tvInputInfo.getId());
        Iterator iterator = TTvPassThroughSession.infoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey().equals(uri.toString())) {
                TUtils.logd(TAG, "addPassThroughInfo is the same ");
                isNew = false;
                break;
            } else {
                isNew = true;
            }

        }
        if (isNew) {
            TUtils.logd(TAG, "addPassThroughInfo,uri " + uri);
            info.setmHardwareInfo(hardwareInfo);
            info.setmTvInputInfo(tvInputInfo);
            TTvPassThroughSession.infoMap.put(uri.toString(), info);
        }

        return isNew;
    }

    /**
     * Removes the first entry whose HDMI info has the same port id and returns its TvInputInfo, or
     * null when none matches. Entries that hold only hardware info are skipped.
     */
    public static TvInputInfo removePassThroughInfo(HdmiDeviceInfo hdmiDeviceInfo) {
        TvInputInfo tvinputInfo = null;
        TUtils.logd(TAG, "removePassThroughInfo,infoMap" + infoMap.size()+ "portId = " + hdmiDeviceInfo.getPortId());
        Iterator iterator = TTvPassThroughSession.infoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((PassThroughInfo) entry.getValue()).getmHdmiDeviceInfo() == null) {
                continue;
            }
            TUtils.logd(TAG, "removePassThroughInfo,getPortId = " + ((PassThroughInfo) entry.getValue()).getmHdmiDeviceInfo().getPortId());
            if (((PassThroughInfo) entry.getValue()).getmHdmiDeviceInfo().getPortId() == hdmiDeviceInfo.getPortId()) {
                String key = entry.getKey().toString();
                TUtils.logd(TAG, "removePassThroughInfo,uri = " + entry.getKey().toString());
                tvinputInfo = ((PassThroughInfo) entry.getValue()).getmTvInputInfo();
                // The loop breaks right after removing, so the iterator is never advanced over the
                // changed map.
                TTvPassThroughSession.infoMap.remove(key);
                break;
            }
        }
        TUtils.logd(TAG, "removePassThroughInfo success infoMap" + infoMap.size());
        return tvinputInfo;
    }

    /**
     * Maps the port to an HDMI device id and returns the input id of a hardware-info entry with
     * that device id. With no break, the last match in the map's iteration order wins, and no
     * match returns null. A port outside 1 to 4 looks for device id 0.
     */
    public static String getHdmiInputIdByPortId(int hdmiDeviceInfoPortId) {
        TUtils.logd(TAG, "getHdmiInputIdByPortId,id" + hdmiDeviceInfoPortId);
        int deviceId = getDeviceId(hdmiDeviceInfoPortId);
        String parentId = null;
        Iterator iterator = infoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((PassThroughInfo) entry.getValue()).getmHardwareInfo() != null) {
                if (((PassThroughInfo) entry.getValue()).getmHardwareInfo().getDeviceId() == deviceId) {
                    TUtils.logd(TAG, "getHdmiInputIdByPortId,it is HardwareInfo " + entry.getKey().toString());
                    parentId = ((PassThroughInfo) entry.getValue()).getmTvInputInfo().getId();
                }
            }
        }
        TUtils.logd(TAG, "getHdmiInputIdByPortId,ParentId" + parentId);
        return parentId;
    }
}
