/*
 * Exposes picture, panel, colour, dimming and input-source controls through one lazily created
 * shared instance that keeps no other state. Most picture settings go through two private helpers
 * that pass a string config key and an int or boolean value to native code. Matching getters read
 * the same key back, so a setter and its getter must spell the key identically. Other methods
 * forward to a dedicated native routine. Some of them convert an enum to its ordinal or enValue,
 * or turn a native status into a boolean, a null or a filled object. Native results are returned
 * unchanged unless a method tests them; void setters discard them.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.ConfigValue;
import com.ralsadex.tosapi.model.ScreenPixelInfo;
import com.ralsadex.tosapi.model.VideoWindowRect;
import com.ralsadex.tvmanager.panel.PanelLocalDimmingControlInfo;
import com.ralsadex.tvmanager.vo.EnTCLColorType;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLMotionClarityMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureReset;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.picture.TPicturePanel;
import tvos.tv.thal.TDecoderInfo;

/**
 * Thin Java wrapper over native video routines; every public method delegates to one or two native
 * calls, with at most a conversion or a status check in between.
 */
public class TvVideoApi {
    /**
     * Log tag, used when getDecoderListInfo writes its debug line.
     */
    public static final String TAG = "TvVideoApi";
    /**
     * Stays null until the first getInstance call creates the instance; it is never reset
     * afterwards.
     */
    private static TvVideoApi sInstance = null;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * synchronized block, stops a thread that was waiting for the lock from building a second
     * instance after another thread has already created one.
     */
    public static TvVideoApi getInstance() {
        if (sInstance == null) {
            synchronized (TvVideoApi.class) {
                if (sInstance == null) {
                    sInstance = new TvVideoApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private so instances can only come from getInstance; the constructor sets up nothing,
     * because all real state lives behind the native calls.
     */
    private TvVideoApi() {

    }

    /**
     * 按配置键设置图像相关参数(整型)
     */
    private int setVideoCfg(String cfgKey, int cfgVale) {
        // Chosen by overload resolution when the value's static type is int; the native status
        // comes back unchanged, and each public caller decides whether to return it or drop it.
        return setVideoCfgInt_native(cfgKey, cfgVale);
    }

    /**
     * 按配置键设置图像相关参数(布尔型)
     */
    private int setVideoCfg(String cfgKey, boolean cfgVale) {
        // Boolean counterpart, picked whenever the argument is a boolean, so on/off settings reach
        // setVideoCfgBoolean_native rather than the int routine.
        return setVideoCfgBoolean_native(cfgKey, cfgVale);
    }

    /**
     * 获取图像相关参数(整型)
     */
    public int getVideoCfgInt(String cfgKey) {
        // Public, so callers can read any integer config key directly, including keys that have a
        // setter here but no getter, such as grp_video_avSyncTimeout.
        return getVideoCfgInt_native(cfgKey);
    }

    /**
     * 获取图像相关参数(布尔型)
     */
    public boolean getVideoCfgBoolean(String cfgKey) {
        // Reads a key through the boolean native routine; it pairs with keys that were written
        // through the boolean setVideoCfg overload.
        return getVideoCfgBoolean_native(cfgKey);
    }

    /**
     * 返回是否支持MEMC
     */
    public int isMemcSupport() {
        // Returns the native int as is rather than a boolean, so callers must interpret the value
        // themselves.
        return isMemcSupport_native();
    }

    /**
     * 设置亮度
     */
    public void setBrightness(int brightness) {
        // Void, so the native status from setVideoCfg is dropped and a failed write cannot be
        // detected here; read the value back with getBrightness to check it.
        setVideoCfg("grp_video_brightness", brightness);
    }

    /**
     * 获取亮度
     */
    public int getBrightness() {
        // Reads the same grp_video_brightness key that setBrightness writes.
        return getVideoCfgInt("grp_video_brightness");
    }

    /**
     * 设置锐度
     */
    public void setSharpness(int sharpness) {
        setVideoCfg("grp_video_sharpness", sharpness);
    }

    /**
     * 获取锐度
     */
    public int getSharpness() {
        return getVideoCfgInt("grp_video_sharpness");
    }

    /**
     * 设置色调
     */
    public void setHue(int hue) {
        setVideoCfg("grp_video_hue", hue);
    }

    /**
     * 获取色调
     */
    public int getHue() {
        return getVideoCfgInt("grp_video_hue");
    }

    /**
     * 设置对比度
     */
    public void setContrast(int contrast) {
        setVideoCfg("grp_video_contrast", contrast);
    }

    /**
     * 获取对比度
     */
    public int getContrast() {
        return getVideoCfgInt("grp_video_contrast");
    }

    /**
     * 设置饱和度
     */
    public void setSaturation(int saturation) {
        setVideoCfg("grp_video_saturation", saturation);
    }

    /**
     * 获取饱和度
     */
    public int getSaturation() {
        return getVideoCfgInt("grp_video_saturation");
    }

    /**
     * 降噪
     */
    public int setPictureNoiseReduction(int mode) {
        // Unlike the brightness, sharpness, hue, contrast and saturation setters, this one returns
        // the native status to the caller.
        return setVideoCfg("grp_video_noiseReductionMode", mode);
    }

    /**
     * 获取降噪模式
     */
    public int getPictureNoiseReduction() {
        return getVideoCfgInt("grp_video_noiseReductionMode");
    }

    /**
     * 画面比例
     */
    public void setAspectRatio(int mode) {
        setVideoCfg("grp_video_ratio", mode);
    }

    /**
     * 获取画面比例方式
     */
    public int getAspectRatio() {
        return getVideoCfgInt("grp_video_ratio");
    }

    /**
     * 设置是否自动识别视频格式
     */
    public int setAutoVideoFormat(boolean onoff) {
        // The boolean argument selects the boolean setVideoCfg overload, so getAutoVideoFormat
        // must read this key with getVideoCfgBoolean.
        return setVideoCfg("grp_video_autoVideoFormat", onoff);
    }

    /**
     * 是否使用自动识别
     */
    public boolean getAutoVideoFormat() {
        return getVideoCfgBoolean("grp_video_autoVideoFormat");
    }

    /**
     * 设置模糊等级
     */
    public int setBlurLevel(int level) {
        return setVideoCfg("grp_video_blurLevel", level);
    }

    /**
     * 获取模糊等级
     */
    public int getBlurLevel() {
        return getVideoCfgInt("grp_video_blurLevel");
    }

    /**
     * 色彩增强
     */
    public int setColorEnhance(boolean on) {
        return setVideoCfg("grp_video_colorEnhance", on);
    }

    /**
     * 获取色彩增强状态
     */
    public boolean getColorEnhance() {
        return getVideoCfgBoolean("grp_video_colorEnhance");
    }

    /**
     * 色温
     */
    public void setColorTemperature(int temperature) {
        setVideoCfg("grp_video_color_temp", temperature);
    }

    /**
     * 获取色温
     */
    public int getColorTemperature() {
        return getVideoCfgInt("grp_video_color_temp");
    }

    /**
     * 图像模式:风格
     */
    public int setPictureMode(int mode) {
        // Stores only the mode number under grp_video_pic_mode, which getPictureMode reads back.
        return setVideoCfg("grp_video_pic_mode", mode);
    }

    /**
     * 图像模式:风格
     */
    public int setPictureMode(int pictureMode, int sourceType, int sourceWidth, int sourceHeight) {
        // Four-argument form: instead of writing a config key, it hands the mode together with the
        // source type and source width and height to a dedicated native routine.
        return setPictureMode_native(pictureMode, sourceType, sourceWidth, sourceHeight);
    }

    /**
     * 获取图像模式:风格
     */
    public int getPictureMode() {
        return getVideoCfgInt("grp_video_pic_mode");
    }

    /**
     * 图像类型:效果
     */
    public int setPictureType(int type) {
        return setVideoCfg("grp_video_pic_type", type);
    }

    /**
     * 获取图像类型:效果
     */
    public int getPictureType() {
        return getVideoCfgInt("grp_video_pic_type");
    }

    /**
     * 图像锁定
     */
    public int setPictureFreeze(boolean flag) {
        // Always targets the main window, passing the ordinal of EN_TCL_MAIN as the window id;
        // callers cannot freeze any other window through this method.
        return freeze_native(EnTCLWindow.EN_TCL_MAIN.ordinal(), flag);
    }

    /**
     * Uses the same native routine as setDisplayWindow, but here the caller supplies the window id
     * instead of it being fixed to the main window.
     */
    public int scaleVideoWindow(int winId, int x, int y, int width, int height) {
        return setDisplayWindow_native(winId, x, y, width, height);
    }

    /**
     * 输出图像亮度增强
     */
    public void setBacklightEx(int value) {
        // Uses its own key, grp_video_backlight_ex, separate from grp_video_backlight, so setting
        // one does not go through the other's key.
        setVideoCfg("grp_video_backlight_ex", value);
    }

    /**
     * 获取图像锁定状态
     */
    public boolean getPictureFreezeState() {
        // True only when the native result is exactly 1; 0, negative error codes or any other
        // value such as 2 all come back as false.
        return getFreezeState_native() == 1;
    }

    /**
     * 背光使能
     */
    public int setBacklightEnable(boolean value) {
        // Boolean key, written through the boolean overload and read back by getBacklightEnable
        // with the boolean getter.
        return setVideoCfg("grp_video_backlight_enable", value);
    }

    /**
     * 获取背光使能
     */
    public boolean getBacklightEnable() {
        return getVideoCfgBoolean("grp_video_backlight_enable");
    }

    /**
     * 背光亮度
     */
    public void setBacklight(int val) {
        setVideoCfg("grp_video_backlight", val);
    }

    /**
     * 获取背光亮度
     */
    public int getBacklight() {
        return getVideoCfgInt("grp_video_backlight");
    }

    /**
     * 设置音视频同步超时
     */
    public int setAvSyncTimeOut(int value) {
        // No dedicated getter exists; read the value with
        // getVideoCfgInt("grp_video_avSyncTimeout").
        return setVideoCfg("grp_video_avSyncTimeout", value);
    }

    /**
     * MEMC设置
     */
    public int setMemc(int value) {
        return setVideoCfg("grp_video_memc", value);
    }

    /**
     * 获取MEMC等级
     */
    public int getMemc() {
        return getVideoCfgInt("grp_video_memc");
    }

    /**
     * MPEG噪声消除
     */
    public int setPictureMpegNR(int value) {
        return setVideoCfg("grp_video_mpegNRMode", value);
    }

    /**
     * 获取MPEG噪声消除等级
     */
    public int getPictureMpegNR() {
        return getVideoCfgInt("grp_video_mpegNRMode");
    }

    /**
     * 窗口OverScan开关
     */
    public int setPictureOverScanEnable(boolean enable) {
        return setVideoCfg("grp_video_overScanEnable", enable);
    }

    /**
     * 是否打开overscan
     */
    public boolean getPictureOverScanEnable() {
        return getVideoCfgBoolean("grp_video_overScanEnable");
    }

    /**
     * RGB模式
     */
    public int setPictureRGBMode(int rgbMode) {
        return setVideoCfg("grp_video_rgbMode", rgbMode);
    }

    /**
     * 获取RGB MODE
     */
    public int getPictureRGBMode() {
        return getVideoCfgInt("grp_video_rgbMode");
    }

    /**
     * 电影模式开关
     */
    public int setPictureFilmModeEnable(boolean enable) {
        return setVideoCfg("grp_video_filmModeEnable", enable);
    }

    /**
     * 获取电影模式是否启用
     */
    public boolean getPictureFilmModeEnable() {
        return getVideoCfgBoolean("grp_video_filmModeEnable");
    }

    /**
     * 肤色开关
     */
    public int setPictureFleshTone(boolean enable) {
        return setVideoCfg("grp_video_fleshTone", enable);
    }

    /**
     * 获取肤色开关
     */
    public boolean getPictureFleshTone() {
        return getVideoCfgBoolean("grp_video_fleshTone");
    }

    /**
     * 游戏模式开关
     */
    public int setPictureGameMode(boolean enable) {
        return setVideoCfg("grp_video_gameMode", enable);
    }

    /**
     * 获取游戏模式开关
     */
    public boolean getPictureGameMode() {
        return getVideoCfgBoolean("grp_video_gameMode");
    }

    /**
     * 黑电平
     */
    public int setPictureBlackStretch(int mode) {
        return setVideoCfg("grp_video_blackStretchMode", mode);
    }

    /**
     * 获取黑电平
     */
    public int getPictureBlackStretch() {
        return getVideoCfgInt("grp_video_blackStretchMode");
    }

    /**
     * 颜色增益（R）
     */
    public int setPictureWhiteBalanceR(int r) {
        // Each colour channel has its own gain key, and the offset setters below use different
        // keys ending in Offset, so a gain and an offset never overwrite each other.
        return setVideoCfg("grp_video_whiteBalanceR", r);
    }

    /**
     * 获取R的增益
     */
    public int getPictureWhiteBalanceR() {
        return getVideoCfgInt("grp_video_whiteBalanceR");
    }

    /**
     * 颜色增益（G）
     */
    public int setPictureWhiteBalanceG(int g) {
        return setVideoCfg("grp_video_whiteBalanceG", g);
    }

    /**
     * 获取G的增益
     */
    public int getPictureWhiteBalanceG() {
        return getVideoCfgInt("grp_video_whiteBalanceG");
    }

    /**
     * 颜色增益（B）
     */
    public int setPictureWhiteBalanceB(int b) {
        return setVideoCfg("grp_video_whiteBalanceB", b);
    }

    /**
     * 获取B的增益
     */
    public int getPictureWhiteBalanceB() {
        return getVideoCfgInt("grp_video_whiteBalanceB");
    }

    /**
     * 颜色偏值（R）
     */
    public int setPictureWhiteBalanceOffsetR(int r) {
        // Offset keys put the channel letter before Offset, for example
        // grp_video_whiteBalanceROffset, and the matching getters repeat that exact spelling.
        return setVideoCfg("grp_video_whiteBalanceROffset", r);
    }

    /**
     * 获取R的偏移
     */
    public int getPictureWhiteBalanceOffsetR() {
        return getVideoCfgInt("grp_video_whiteBalanceROffset");
    }

    /**
     * 颜色偏值（G）
     */
    public int setPictureWhiteBalanceOffsetG(int g) {
        return setVideoCfg("grp_video_whiteBalanceGOffset", g);
    }

    /**
     * 获取G的偏移
     */
    public int getPictureWhiteBalanceOffsetG() {
        return getVideoCfgInt("grp_video_whiteBalanceGOffset");
    }

    /**
     * 颜色偏值（B）
     */
    public int setPictureWhiteBalanceOffsetB(int b) {
        return setVideoCfg("grp_video_whiteBalanceBOffset", b);
    }

    /**
     * 获取B的偏移
     */
    public int getPictureWhiteBalanceOffsetB() {
        return getVideoCfgInt("grp_video_whiteBalanceBOffset");
    }

    /**
     * 显示模式
     */
    public int setPictureView(int view) {
        return setVideoCfg("grp_video_pic_view", view);
    }

    /**
     * 显示模式
     */
    public int getPictureView() {
        return getVideoCfgInt("grp_video_pic_view");
    }

    /**
     * PC信号自动调整
     */
    public int autoPc() {
        // Calls the zero-argument vgaAdjust_native overload and returns its status unchanged.
        return vgaAdjust_native();
    }

    /**
     * PC时钟
     */
    public int setPcClock(int value) {
        // PC clock, phase and position use separate grp_video_pc_ keys; only the clock and phase
        // setters return a status, the position setters are void.
        return setVideoCfg("grp_video_pc_clock", value);
    }

    /**
     * 获取PC时钟
     */
    public int getPcClock() {
        return getVideoCfgInt("grp_video_pc_clock");
    }

    /**
     * PC相位
     */
    public int setPcPhase(int value) {
        return setVideoCfg("grp_video_pc_phase", value);
    }

    /**
     * 获取PC相位
     */
    public int getPcPhase() {
        return getVideoCfgInt("grp_video_pc_phase");
    }

    /**
     * PC位置水平
     */
    public void setPcHPos(int value) {
        setVideoCfg("grp_video_pc_hpos", value);
    }

    /**
     * 获取位置水平
     */
    public int getPcHPos() {
        return getVideoCfgInt("grp_video_pc_hpos");
    }

    /**
     * PC位置垂直
     */
    public void setPcVPos(int value) {
        setVideoCfg("grp_video_pc_vpos", value);
    }

    /**
     * 获取PC位置垂直
     */
    public int getPcVPos() {
        return getVideoCfgInt("grp_video_pc_vpos");
    }

    /**
     * Creates an empty PanelProperty and lets native code fill it in place; the native return
     * value is ignored, so if the call fails the caller gets whatever the new object holds.
     */
    public PanelProperty getPanelWidthHeight() {
        PanelProperty panelProperty = new PanelProperty();
        getPanelWidthHeight_native(panelProperty);
        return panelProperty;
    }

    /**
     * The resolution comes back as a String built by native code and is returned without parsing.
     */
    public String getPanelResolution() {
        return getPanelResolution_native();
    }

    public int getPanelFreq() {
        return getPanelFreq_native();
    }

    /**
     * Panel mode is stored under the config key, unlike the panel queries above, which call
     * dedicated native routines.
     */
    public int setPanelMode(int mode) {
        return setVideoCfg("grp_video_panel_mode", mode);
    }

    public int getPanelMode() {
        return getVideoCfgInt("grp_video_panel_mode");
    }

    /**
     * The value is written as an int under grp_video_nature_light; the setter is void, so the
     * status is discarded.
     */
    public void setNatureLight(int per) {
        setVideoCfg("grp_video_nature_light", per);
    }

    public int getNatureLight() {
        return getVideoCfgInt("grp_video_nature_light");
    }

    /**
     * Returns the native HDR result as an int with no mapping to an enum.
     */
    public int checkHdrMode() {
        return checkHdrMode_native();
    }

    public int checkxvYCCFlag()
    {
        return checkxvYCCFlag_native();
    }

    /**
     * Demo mode value goes to the grp_video_pqdemo_mode key and is read back by getPQDemoMode.
     */
    public int setPQDemoMode(int mode)
    {
        return setVideoCfg("grp_video_pqdemo_mode", mode);
    }

    public int getPQDemoMode()
    {
        return getVideoCfgInt("grp_video_pqdemo_mode");
    }

    public void setLightSensor(int value) {
        setVideoCfg("grp_video_light_sensor", value);
    }

    public int getLightSensor() {
        return getVideoCfgInt("grp_video_light_sensor");
    }

    /**
     * Returns the native status; getJudderLevel reads the same grp_video_judderLevel key.
     */
    public int setJudderLevel(int level) {
        return setVideoCfg("grp_video_judderLevel", level);
    }

    public int getJudderLevel() {
        return getVideoCfgInt("grp_video_judderLevel");
    }

    /**
     * Unpacks the rect into x, y, width and height for the main window; a null rect throws
     * NullPointerException before any native call is made.
     */
    public int setDisplayWindow(VideoWindowRect rect) {
        return setDisplayWindow_native(EnTCLWindow.EN_TCL_MAIN.ordinal(), rect.x, rect.y, rect.width, rect.height);
    }

    /**
     * Calls the plain reset routine; setPictureResetEx passes a reset type instead.
     */
    public int setPictureReset() {
        return pictureReset_native();
    }

    public int setGamma(int gamma) {
        return setVideoCfg("grp_video_gamma", gamma);
    }

    public int getGamma() {
        return getVideoCfgInt("grp_video_gamma");
    }

    public void setDcc(int dcc) {
        setVideoCfg("grp_video_dcc", dcc);
    }

    public int getDcc() {
        return getVideoCfgInt("grp_video_dcc");
    }

    /**
     * Graphic backlight has its own key, distinct from both grp_video_backlight and
     * grp_video_backlight_ex.
     */
    public int setGraphicBacklight(int value) {
        return setVideoCfg("grp_video_graphic_backlight", value);
    }

    public int getGraphicBacklight() {
        return getVideoCfgInt("grp_video_graphic_backlight");
    }

    public int setEnergySaving(int energySaving) {
        return setVideoCfg("grp_video_energySaving", energySaving);
    }

    public int getEnergySaving() {
        return getVideoCfgInt("grp_video_energySaving");
    }

    /**
     * 获取屏幕模式
     */
    public int getScreenModeStatus() {
        // Status is read from a dedicated native routine, not from a config key.
        return getScreenModeStatus_native();
    }

    /**
     * The native status is discarded; nothing on the Java side tracks which session ids are open.
     */
    public void releaseInputSourceClient(int sessionId) {
        native_releaseInputSourceClient(sessionId);
    }

    /**
     * The returned int is forwarded unchanged; since this class keeps no session state, the caller
     * must hold any id it later passes to setInputSourceWithSession or releaseInputSourceClient.
     */
    public int requestInputSourceClient() {
        return native_requestInputSourceClient();
    }

    /**
     * The async flag is passed straight to native code; this method does not wait or poll on its
     * own.
     */
    public int setInputSourceWithSession(int sessionId, int source, boolean async) {
        return native_setInputSourceWithSession(sessionId, source, async);
    }

    /**
     * 开机信源
     */
    public int setBootInput(int source) {
        // Forwards the source to the native boot-input routine and returns its status.
        return setBootInput_native(source);
    }

    /**
     * 设置信源
     */
    public int setInputSource(int inputSource, int storageType, boolean saveSource) {
        // storageType and saveSource are forwarded to native code as they are; none of these
        // input-source methods validates the source value.
        return setInputSource_native(inputSource, storageType, saveSource);
    }

    public int getCurrentInputSource() {
        return getCurrentInputSource_native();
    }

    /**
     * 获取最后一次保存的信源
     */
    public int getLastestSavedSource() {
        // The saved source may differ from getCurrentInputSource or getCurrentChangeFinishSource,
        // because each is read from its own native routine.
        return getLastestSavedSource_native();
    }

    /**
     * 获取当前切换完毕的信源
     */
    public int getCurrentChangeFinishSource() {
        return getCurrentChangeFinishSource_native();
    }

    /**
     * Native declarations start here; a call throws UnsatisfiedLinkError unless its implementation
     * has been loaded or registered by the time of that call.
     */
    private native int getCurrentInputSource_native();

    private native int getLastestSavedSource_native();

    private native int getCurrentChangeFinishSource_native();

    private native int checkHdrMode_native();

    private native int checkxvYCCFlag_native();

    private native int vgaAdjust_native();

    private native int getExtraInfo_native(int infoType);

    private native int setBootInput_native(int source);

    private native int pictureReset_native();

    private native int setInputSource_native(int enInputSource, int enStorageType, boolean bSaveSource);

    private native int setInputSource_async_native(int enInputSource, boolean bSaveSource);

    private native int setVideoMute_native();

    private native String getPanelResolution_native();

    private native int getPanelFreq_native();

    private native int getPanelWidthHeight_native(PanelProperty panelProperty);

    private native String getPanelName_native();

    private native int getPanelRefreshRate_native();

    private native int getPanelDimensions_native();

    /**
     * Overload of vgaAdjust_native that takes a colour index and name and fills the ConfigValue
     * out-parameter; autoPc uses the zero-argument form.
     */
    private native int vgaAdjust_native(int enkColor, String color, ConfigValue out_configValue);

    /**
     * Core config routines behind setVideoCfg, getVideoCfgInt and getVideoCfgBoolean; every keyed
     * setting in this class goes through these four.
     */
    private native int setVideoCfgInt_native(String configName, int value);

    private native int setVideoCfgBoolean_native(String configName, boolean value);

    private native int getVideoCfgInt_native(String configName);

    private native boolean getVideoCfgBoolean_native(String configName);

    /**
     * Takes a window id and an enable flag; setPictureFreeze always passes the main window
     * ordinal.
     */
    private native int freeze_native(int u8WinId, boolean bEnable);

    /**
     * Returns an int status, which set4K2KMode turns into a boolean by comparing it with -1.
     */
    private native int set4K2KMode_native(String chSetting, int uOutputRate);

    private native boolean setPictureVideoMute_native(int enLevel, boolean bMuteEnable);

    private native boolean setPictureMemcBypassOsd_native(int type, int x, int y, int width, int heith);

    /**
     * Shared by scaleVideoWindow and setDisplayWindow; the arguments are x, y, width and height in
     * that order.
     */
    private native int setDisplayWindow_native(int u8WinId, int u32x, int u32y, int u32w, int u32h);

    private native int setAndUpdatePictureSetting_native(int settingType, int settingValue, boolean bIsMMParam);

    private native int pictureResetEx_native(int eResetType);

    private native int getVideoWindowState_native();

    private native int getFreezeState_native();

    private native int sendMsgToDBC_native(int u8status);

    private native int getPqSpecialEffect_native(int enPqEffect);

    private native boolean setPqSpecialEffect_native(int enPqEffect, int u8Value, int xvycc);

    private native int setPictureMode_native(int pictureMode, int sourceType, int sourceWidth, int sourceHeight);

    private native boolean getPictureBoostMode_native();

    private native boolean setPictureBoostMode_native(boolean bEnable);

    private native int getPanelBacklightMode_native();

    private native int getColorGammaInterval_native();

    private native int getColorGammaEnable_native();

    private native int getColorGammaParam_native(int colorType);

    private native int getColorParamterSupport_native();

    private native int getColorParamter_native();

    private native int getColorSpaceMode_native();

    private native int getColorSpaceType_native();

    private native int getColorSpaceParam_native(int colorType);

    private native boolean setLedMotionClarity_native(int level, int frequency);

    private native int getLedMotionClarity_native();

    private native int getDtvScreenSaverMode_native();

    private native boolean setColorGammaEnable_native(int mode, int enable);

    private native boolean setColorGammaInterval_native(int mode, int interval);

    private native boolean setColorGammaParam_native(int colorType, int mode, int gain);

    /**
     * Returns the block grid as rows, columns, then row*col values; getPanelBlockNumAplArray
     * unpacks it and treats a null return as failure.
     */
    private native int[] getPanelBlockNumAplArray_native();

    /**
     * Only the first two entries are read, as the local dimming row and column counts.
     */
    private native int[] getPanelLocalDimmingRegion_native();

    private native boolean setColorSpaceMode_native(int value, int mode);

    private native boolean setColorSpaceType_native(int type, int winId);

    private native boolean setColorSpaceParam_native(int colorType, int mode, int value);

    private native boolean setColorParamter_native(int value);

    private native boolean getMotionModeIsUse_native(int mode);

    private native boolean setMixedDimmingMode_native(int value, int value1);

    private native int getMixedDimmingMode_native();

    private native boolean pannelDisableItem_Native(int type, int item, int value);
    private native int isMemcSupport_native();

    /**
     * Fills screenPixelInfo in place for the given rect.
     */
    private native int getPixelInfo_native(VideoWindowRect dstWinRect, ScreenPixelInfo screenPixelInfo);

    private native int setPanelLocalDimmingArray_native(int area, int value);
    private native int setPanelLocalDimmingDisplay_native(PanelLocalDimmingControlInfo panelLocalDimmingControlInfo);

    private native int native_requestInputSourceClient();

    private native int native_setInputSourceWithSession(int sessionId, int source, boolean async);

    private native int native_releaseInputSourceClient(int sessionId);

    /**
     * Fills the passed list in place; getDecoderListInfo treats a return of -1 as failure.
     */
    private native int native_getDecoderListInfo(List<TDecoderInfo> decoderListInfo);

    private native int native_createSession(int input);

    private native int native_requestSession(int input);

    private native int native_releaseSession(int input);

    private native int native_destorySession(int input);

    /**
     * The only native method in this group declared public, so callers invoke it directly without
     * a Java wrapper.
     */
    public native int native_getTunerCount();

    /**
     * Native code adds entries to a fresh list. The result is null only when the native status is
     * exactly -1; any other status, including other negatives, returns the list even if it is
     * empty, so callers must check for null.
     */
    public List<TDecoderInfo> getDecoderListInfo() {
        List<TDecoderInfo> decoderListInfo = new ArrayList<TDecoderInfo>();

        TUtils.logd(TAG, "TDecoderInfo.getDecoderListInfo");
        int ret = native_getDecoderListInfo(decoderListInfo);
        if (ret == -1) {
            decoderListInfo = null;
        }
        return decoderListInfo;
    }

    /**
     * Both ints are forwarded; the boolean result comes straight from native code.
     */
    public boolean setMixedDimmingMode(int enOperation, int u8Param) {
        return setMixedDimmingMode_native(enOperation, u8Param);
    }

    /**
     * The session methods take an input value and return the native status; nothing here enforces
     * an order between create, request, release and destorySession.
     */
    public int requestSession(int input) {
        return native_requestSession(input);
    }

    public int getExtraInfo(int infoType) {
        return getExtraInfo_native(infoType);
    }

    public int createSession(int input) {
        return native_createSession(input);
    }

    public int releaseSession(int input) {
        return native_releaseSession(input);
    }

    public int destorySession(int input) {
        return native_destorySession(input);
    }

    public boolean set4K2KMode(int enMode) {
        // Passes enMode as the uOutputRate argument together with a fixed setting string; any
        // native result other than -1 counts as success.
        return set4K2KMode_native("", enMode) != -1;
    }

    public int setAndUpdatePictureSetting(int settingType, int settingValue, boolean update) {
        return setAndUpdatePictureSetting_native(settingType, settingValue, update);
    }

    public boolean setPictureVideoMute(final EnTCLVideoMuteLevel videoMuteLevel, boolean muteEnable) {
        // Converts the level with enValue() rather than ordinal(), so the number sent is whatever
        // that method returns, not the constant's position.
        return setPictureVideoMute_native(videoMuteLevel.enValue(), muteEnable);
    }

    public boolean setPictureMemcBypassOsd(int type, int x, int y, int width, int height) {
        return setPictureMemcBypassOsd_native(type, x, y, width, height);
    }

    public boolean sendMsgToDBC(int u8status) {
        // Success means any native status except -1; for example, 0 and 1 both give true.
        return sendMsgToDBC_native(u8status) != -1;
    }

    public int setPictureResetEx(EnTCLPictureReset eResetType) {
        // Sends the enum's ordinal, so reordering the EnTCLPictureReset constants changes which
        // reset native code receives; the same applies to every other method here that passes
        // ordinal().
        return pictureResetEx_native(eResetType.ordinal());
    }

    public int getVideoWindowState() {
        return getVideoWindowState_native();
    }

    public int setPanelLocalDimmingDisplay(PanelLocalDimmingControlInfo panelLocalDimmingControlInfo) {
        return setPanelLocalDimmingDisplay_native(panelLocalDimmingControlInfo);
    }

    public int setPanelLocalDimmingArray(int area, int value) {
        return setPanelLocalDimmingArray_native(area, value);
    }

    public boolean setPqSpecialEffect(EnTCLPqSpecialEffect enPqEffect, int u8Value, int xvycc) {
        // The effect is sent as its ordinal; u8Value and xvycc are forwarded without range checks.
        return setPqSpecialEffect_native(enPqEffect.ordinal(), u8Value, xvycc);
    }

    public int getPqSpecialEffect(EnTCLPqSpecialEffect enPqEffect) {
        return getPqSpecialEffect_native(enPqEffect.ordinal());
    }

    public boolean setPictureBoostMode(boolean bEnable) {
        return setPictureBoostMode_native(bEnable);
    }

    public boolean getPictureBoostMode() {
        return getPictureBoostMode_native();
    }

    public int getPanelBacklightMode() {
        return getPanelBacklightMode_native();
    }

    public int getColorGammaInterval() {
        return getColorGammaInterval_native();
    }

    public int getColorGammaEnable() {
        return getColorGammaEnable_native();
    }

    public int getColorGammaParam(EnTCLColorType colorType) {
        // The colour type is sent as its ordinal, as in getColorSpaceParam and the colour setters
        // below.
        return getColorGammaParam_native(colorType.ordinal());
    }


    public int getColorParamterSupport() {
        return getColorParamterSupport_native();
    }

    public int getColorParamter() {
        return getColorParamter_native();
    }

    public int getColorSpaceMode() {
        return getColorSpaceMode_native();
    }

    public int getColorSpaceType() {
        return getColorSpaceType_native();
    }

    public int getColorSpaceParam(EnTCLColorType colorType) {
        return getColorSpaceParam_native(colorType.ordinal());
    }

    public int getMixedDimmingMode() {
        return getMixedDimmingMode_native();
    }

    public boolean getMotionModeIsUse(EnTCLMotionClarityMode mode) {
        // Sends the motion mode's ordinal and returns native's answer on whether that mode is in
        // use.
        return getMotionModeIsUse_native(mode.ordinal());
    }

    public boolean pannelDisableItem(int type, int item, int value) {
        // Forwards type, item and value unchanged to pannelDisableItem_Native.
        return pannelDisableItem_Native(type, item, value);
    }

    public String getPanelNameDescription() {
        return getPanelName_native();
    }

    public int getPanelRefreshRate() {
        return getPanelRefreshRate_native();
    }

    /**
     * 原生数组: array[0] 行数; array[1] 列数; 其后为各块的值
     */
    public TPicturePanel getPanelBlockNumAplArray() {
        // Both native arrays are fetched before either is checked, and null is returned if either
        // one is missing.
        int[] array = getPanelBlockNumAplArray_native();
        int[] localDimmingRegion = getPanelLocalDimmingRegion_native();
        if (array != null && localDimmingRegion != null) {
            TPicturePanel pictureInfo = new TPicturePanel();
            pictureInfo.row = array[0];
            pictureInfo.col = array[1];
            // Copies row*col values starting at index 2; for example, row 2 and col 3 copy
            // array[2..7] into aplarray[0..5]. This needs array to hold at least 2 + row*col
            // entries and aplarray at least row*col slots, or an ArrayIndexOutOfBoundsException is
            // thrown.
            for (int i = 0; i < pictureInfo.row * pictureInfo.col; i++) {
                pictureInfo.aplarray[i] = array[i + 2];
            }
            // localDimmingRegion must hold at least two entries; they fill the fields
            // localdimmingrow and localdimmingcow, in that order.
            pictureInfo.localdimmingrow = localDimmingRegion[0];
            pictureInfo.localdimmingcow = localDimmingRegion[1];
            return pictureInfo;
        } else {
            return null;
        }
    }

    public int getPanelDimensions() {
        return getPanelDimensions_native();
    }

    public boolean setColorParamter(int value) {
        return setColorParamter_native(value);
    }

    public boolean setColorSpaceParam(EnTCLColorType colorType, int mode, int value) {
        return setColorSpaceParam_native(colorType.ordinal(), mode, value);
    }

    public boolean setColorSpaceType(int type, int winId) {
        return setColorSpaceType_native(type, winId);
    }

    public boolean setColorSpaceMode(int value, int mode) {
        return setColorSpaceMode_native(value, mode);
    }

    public boolean setColorGammaInterval(int mode, int interval) {
        return setColorGammaInterval_native(mode, interval);
    }

    public boolean setColorGammaEnable(int mode, int enable) {
        return setColorGammaEnable_native(mode, enable);
    }

    public boolean setColorGammaParam(EnTCLColorType colorType, int mode, int gain) {
        return setColorGammaParam_native(colorType.ordinal(), mode, gain);
    }

    /**
     * 原生值不在有效范围内时返回默认的普通视频模式
     */
    public EnTCLDtvSSMode getDtvScreenSaverMode() {
        // Used whenever the native value is rejected by the range check below.
        EnTCLDtvSSMode dtvSSmode = EnTCLDtvSSMode.EN_TCL_SS_COMMON_VIDEO;
        int nativeMode = getDtvScreenSaverMode_native();
        // Only values from 1 to EN_TCL_SS_MAX.ordinal() - 1 select a constant by ordinal; 0,
        // negatives and MAX or above keep the default. For example, -1 and the ordinal of MAX both
        // give EN_TCL_SS_COMMON_VIDEO.
        if (nativeMode > 0 && nativeMode < EnTCLDtvSSMode.EN_TCL_SS_MAX.ordinal()) {
            dtvSSmode = EnTCLDtvSSMode.values()[nativeMode];
        }
        return dtvSSmode;
    }

    public boolean setLedMotionClarity(int level, int frequency) {
        return setLedMotionClarity_native(level, frequency);
    }

    public int getLedMotionClarity() {
        return getLedMotionClarity_native();
    }

    /**
     * @param pixelRect the rect
     * @return the pixel info
     */
    public ScreenPixelInfo getPixelInfo(VideoWindowRect pixelRect) {
        // A null rect skips the native call and returns an empty ScreenPixelInfo; otherwise native
        // code fills the object, and its status is discarded, so a failed fill is not reported.
        ScreenPixelInfo screenPixelInfo = new ScreenPixelInfo();
        if (null != pixelRect) getPixelInfo_native(pixelRect, screenPixelInfo);
        return screenPixelInfo;
    }
    
    /**
     * Takes an HDR mode and returns the native support result as an int.
     */
    public int getPictureHdrmodeSupport(int hdrMode) {
        return getPictureHdrmodeSupport_native(hdrMode);
    }

    /**
     * Declared public, so callers can also reach it directly instead of going through
     * getPictureHdrmodeSupport.
     */
    public native int getPictureHdrmodeSupport_native(int hdrMode);

    private native int getScreenModeStatus_native();

}
