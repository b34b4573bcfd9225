// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvVideoApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TFactoryApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScreenPixelInfo;
import com.ralsadex.tosapi.model.VideoWindowRect;
import com.ralsadex.tvmanager.panel.PanelLocalDimmingControlInfo;
import com.ralsadex.tvmanager.vo.PanelProperty;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;

import tvos.tv.thal.TDecoderInfo;

/**
 * Stand-in for the picture natives of TvVideoApi: picture settings by config name, freeze,
 * display window, input source and its client sessions, and a 1920x1080 panel of 4x8 blocks.
 * The stand-in's video is plain SDR: no HDR, no xvYCC, no 4K extra info.
 */
@Implements(value = TvVideoApi.class, isInAndroidSdk = false)
public class ShadowTvVideoApi {
    /** EnTCLInputSource.EN_TCL_VGA */
    private static final int VGA = 5;
    private static final int PANEL_ROWS = 4;
    private static final int PANEL_COLS = 8;
    /** The config names of EnTCLPicSetting's settings, by ordinal. */
    private static final String[] PIC_SETTINGS = {"brightness", "contrast", "saturation", "sharpness", "hue"};

    @Implementation
    protected int setVideoCfgInt_native(String name, int value) {
        return Device.put("video." + name, value);
    }

    @Implementation
    protected int setVideoCfgBoolean_native(String name, boolean value) {
        return Device.put("video." + name, value);
    }

    @Implementation
    protected int getVideoCfgInt_native(String name) {
        return Device.getInt("video." + name);
    }

    @Implementation
    protected boolean getVideoCfgBoolean_native(String name) {
        return Device.getBool("video." + name);
    }

    /** Both resets return the picture settings to their defaults. */
    @Implementation
    protected int pictureReset_native() {
        Device.config().keySet().removeIf(k -> k.startsWith("video."));
        return 0;
    }

    @Implementation
    protected int pictureResetEx_native(int type) {
        return pictureReset_native();
    }

    /** Stores the setting (an EnTCLPicSetting ordinal) under the name its getter reads. */
    @Implementation
    protected int setAndUpdatePictureSetting_native(int setting, int value, boolean mmParam) {
        return setting >= 0 && setting < PIC_SETTINGS.length
                ? setVideoCfgInt_native("grp_video_" + PIC_SETTINGS[setting], value) : -1;
    }

    /** Applies a picture mode to a source at a size, without keeping it as the picture mode. */
    @Implementation
    protected int setPictureMode_native(int mode, int source, int width, int height) {
        return Device.put("applied_pic_mode_" + source, mode);
    }

    @Implementation
    protected boolean setPictureBoostMode_native(boolean enable) {
        Device.put("boost_mode", enable);
        return true;
    }

    @Implementation
    protected boolean getPictureBoostMode_native() {
        return Device.getBool("boost_mode");
    }

    @Implementation
    protected int freeze_native(int window, boolean enable) {
        return Device.put("freeze_" + window, enable);
    }

    /** @return 1 frozen, 0 not */
    @Implementation
    protected int getFreezeState_native() {
        return Device.getInt("freeze_0");
    }

    @Implementation
    protected int setDisplayWindow_native(int window, int x, int y, int w, int h) {
        return Device.put("window_" + window, new int[] {x, y, w, h});
    }

    /** Full (0) unless the main window was set to less than the panel (1, scaled). */
    @Implementation
    protected int getVideoWindowState_native() {
        int[] w = (int[]) Device.config().get("window_0");
        return w == null || Arrays.equals(w, new int[] {0, 0, 1920, 1080}) ? 0 : 1;
    }

    @Implementation
    protected boolean setPictureVideoMute_native(int level, boolean mute) {
        Device.put("video_mute_" + level, mute);
        return true;
    }

    /** @return the levels (EnTCLVideoMuteLevel codes, a bit each) the video is muted by */
    @Implementation
    protected int setVideoMute_native() {
        int mask = 0;
        for (int level = 1; level <= 4; level <<= 1) {
            mask |= Device.getBool("video_mute_" + level) ? level : 0;
        }
        return mask;
    }

    /** The screen is off (1) while the backlight is switched off, otherwise on (0). */
    @Implementation
    protected int getScreenModeStatus_native() {
        return Boolean.FALSE.equals(Device.config().get("video.grp_video_backlight_enable")) ? 1 : 0;
    }

    @Implementation
    protected boolean setPictureMemcBypassOsd_native(int showVideo, int x, int y, int width, int height) {
        Device.put("memc_bypass_osd", new int[] {showVideo, x, y, width, height});
        return true;
    }

    @Implementation
    protected int isMemcSupport_native() {
        return 1;
    }

    @Implementation
    protected int set4K2KMode_native(String setting, int mode) {
        return Device.put("4k2k_mode", mode);
    }

    @Implementation
    protected int checkHdrMode_native() {
        return 0;
    }

    @Implementation
    protected int getPictureHdrmodeSupport_native(int hdrMode) {
        return 0;
    }

    @Implementation
    protected int checkxvYCCFlag_native() {
        return 0;
    }

    @Implementation
    protected int getExtraInfo_native(int type) {
        return 0;
    }

    /** PC auto adjust: done (0) while the VGA input shows a signal, otherwise -1. */
    @Implementation
    protected int vgaAdjust_native() {
        return Device.getInt("source") == VGA && ShadowTvPlayerApi.signal() ? 0 : -1;
    }

    @Implementation
    protected int sendMsgToDBC_native(int status) {
        return Device.put("dbc", status);
    }

    @Implementation
    protected boolean setPqSpecialEffect_native(int effect, int value, int xvycc) {
        Device.put("pq_effect_" + effect, value);
        return true;
    }

    @Implementation
    protected int getPqSpecialEffect_native(int effect) {
        return Device.getInt("pq_effect_" + effect);
    }

    /** The gamma gain of a colour (an EnTCLColorType ordinal) in a mode. */
    @Implementation
    protected boolean setColorGammaParam_native(int color, int mode, int gain) {
        Device.put("gamma_" + color, gain);
        return true;
    }

    @Implementation
    protected int getColorGammaParam_native(int color) {
        return Device.getInt("gamma_" + color);
    }

    @Implementation
    protected boolean setColorSpaceParam_native(int color, int mode, int value) {
        Device.put("color_space_" + color, value);
        return true;
    }

    @Implementation
    protected int getColorSpaceParam_native(int color) {
        return Device.getInt("color_space_" + color);
    }

    @Implementation
    protected boolean setColorGammaEnable_native(int mode, int enable) {
        Device.put("gamma_enable", enable);
        return true;
    }

    @Implementation
    protected int getColorGammaEnable_native() {
        return Device.getInt("gamma_enable");
    }

    @Implementation
    protected boolean setColorGammaInterval_native(int mode, int interval) {
        Device.put("gamma_interval", interval);
        return true;
    }

    @Implementation
    protected int getColorGammaInterval_native() {
        return Device.getInt("gamma_interval");
    }

    /** The value comes first, the mode second. */
    @Implementation
    protected boolean setColorSpaceMode_native(int value, int mode) {
        Device.put("color_space_mode", value);
        return true;
    }

    @Implementation
    protected int getColorSpaceMode_native() {
        return Device.getInt("color_space_mode");
    }

    @Implementation
    protected boolean setColorSpaceType_native(int type, int window) {
        Device.put("color_space_type", type);
        return true;
    }

    @Implementation
    protected int getColorSpaceType_native() {
        return Device.getInt("color_space_type");
    }

    /** The level is an EnTCLMotionClarityMode ordinal, the one getMotionModeIsUse tells in use. */
    @Implementation
    protected boolean setLedMotionClarity_native(int level, int frequency) {
        Device.put("led_motion_clarity", level);
        return true;
    }

    @Implementation
    protected int getLedMotionClarity_native() {
        return Device.getInt("led_motion_clarity");
    }

    @Implementation
    protected boolean getMotionModeIsUse_native(int mode) {
        return Device.getInt("led_motion_clarity") == mode;
    }

    @Implementation
    protected boolean setMixedDimmingMode_native(int mode, int param) {
        Device.put("mixed_dimming", mode);
        return true;
    }

    @Implementation
    protected int getMixedDimmingMode_native() {
        return Device.getInt("mixed_dimming");
    }

    /** Radio programmes show the radio screen saver (1), scrambled ones the scrambled one (3). */
    @Implementation
    protected int getDtvScreenSaverMode_native() {
        DvbChannelInfo c = Device.channel(Device.playing());
        return c == null ? 0 : c.serviceType == 2 ? 1 : c.is_scramble ? 3 : 0;
    }

    /* input source */

    /** Leaving the TV source (ATV, DTV) stops the playing channel. */
    @Implementation
    protected int setInputSource_native(int source, int storageType, boolean save) {
        boolean changed = Device.getInt("source") != source;
        Device.put("source", source);
        if (save) {
            Device.put("saved_source", source);
        }
        if (source > ShadowTvPlayerApi.DTV) {
            Device.play(-1);
        }
        if (changed) {
            Device.fire(Device.EVENT_SOURCE_CHANGED, source, 0, 0, 0);
            if (ShadowTvPlayerApi.signal()) {
                Device.fire(Device.EVENT_SIGNAL, source, 1, 0, 0);
            }
        }
        return 0;
    }

    @Implementation
    protected int setInputSource_async_native(int source, boolean save) {
        return setInputSource_native(source, 0, save);
    }

    @Implementation
    protected int getCurrentInputSource_native() {
        return Device.getInt("source");
    }

    @Implementation
    protected int getCurrentChangeFinishSource_native() {
        return Device.getInt("source");
    }

    @Implementation
    protected int getLastestSavedSource_native() {
        return Device.getInt("saved_source");
    }

    @Implementation
    protected int setBootInput_native(int source) {
        return Device.put("boot_source", source);
    }

    /** @return a new client session id */
    @Implementation
    protected int native_requestInputSourceClient() {
        int id = Device.getInt("next_session") + 1;
        Device.put("next_session", id);
        Device.put("session_" + id, true);
        return id;
    }

    /** @return 1310727 for a session that is not (or no longer) open */
    @Implementation
    protected int native_setInputSourceWithSession(int session, int source, boolean async) {
        if (!Device.getBool("session_" + session)) {
            return 1310727;
        }
        return setInputSource_native(source, 0, true);
    }

    @Implementation
    protected int native_releaseInputSourceClient(int session) {
        Device.config().remove("session_" + session);
        return 0;
    }

    /* sessions of an input, from create to destroy; a created one can be requested and released */

    @Implementation
    protected int native_createSession(int input) {
        return Device.put("input_session_" + input, true);
    }

    @Implementation
    protected int native_requestSession(int input) {
        return Device.getBool("input_session_" + input) ? 0 : -1;
    }

    @Implementation
    protected int native_releaseSession(int input) {
        return native_requestSession(input);
    }

    @Implementation
    protected int native_destorySession(int input) {
        return Device.config().remove("input_session_" + input) == null ? -1 : 0;
    }

    /** Two decoders: the main window's and the PIP sub window's. */
    @Implementation
    protected int native_getDecoderListInfo(List<TDecoderInfo> decoders) {
        decoders.add(new TDecoderInfo());
        decoders.add(new TDecoderInfo());
        return 0;
    }

    @Implementation
    protected int native_getTunerCount() {
        return Device.ALL_TUNERS;
    }

    /* panel */

    @Implementation
    protected int getPanelWidthHeight_native(PanelProperty panel) {
        panel.width = 1920;
        panel.height = 1080;
        return 0;
    }

    @Implementation
    protected String getPanelResolution_native() {
        return "1920x1080";
    }

    @Implementation
    protected int getPanelFreq_native() {
        return 60;
    }

    @Implementation
    protected int getPanelRefreshRate_native() {
        return 60;
    }

    /** The panel the factory wrote. */
    @Implementation
    protected String getPanelName_native() {
        return TFactoryApi.getInstance().doGetPanelName();
    }

    /** @return the screen size in inches */
    @Implementation
    protected int getPanelDimensions_native() {
        return 43;
    }

    /** The backlight is dimmed by the local-dimming blocks (1). */
    @Implementation
    protected int getPanelBacklightMode_native() {
        return 1;
    }

    /** The colour of the factory pattern shown (black without one). */
    @Implementation
    protected int getPixelInfo_native(VideoWindowRect rect, ScreenPixelInfo info) {
        int[] rgb = (int[]) Device.config().get("pattern");
        if (rgb != null) {
            info.red = rgb[0];
            info.green = rgb[1];
            info.blue = rgb[2];
        }
        return 0;
    }

    /** {rows, cols, then the picture level of each block} */
    @Implementation
    protected int[] getPanelBlockNumAplArray_native() {
        int[] a = new int[2 + PANEL_ROWS * PANEL_COLS];
        a[0] = PANEL_ROWS;
        a[1] = PANEL_COLS;
        for (int k = 2; k < a.length; k++) {
            a[k] = Device.getInt("video.grp_video_backlight");
        }
        return a;
    }

    @Implementation
    protected int[] getPanelLocalDimmingRegion_native() {
        return new int[] {PANEL_ROWS, PANEL_COLS};
    }

    @Implementation
    protected int setPanelLocalDimmingArray_native(int area, int value) {
        return Device.put("local_dimming_" + area, value);
    }

    @Implementation
    protected int setPanelLocalDimmingDisplay_native(PanelLocalDimmingControlInfo info) {
        return Device.put("local_dimming_display", info);
    }
}
