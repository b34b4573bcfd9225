/*
 * Gives a singleton front to picture settings such as backlight, colour, gamma, PC timing, MEMC,
 * overscan and the video window. Nearly every method forwards its arguments unchanged to a
 * TPictureManager and returns that manager's result untouched. The manager comes from the shared
 * TManager when the singleton is first built. Value and enum types such as EnTCLAspectRatio are
 * returned as the manager gives them, so no mapping happens here. A few methods differ. One
 * converts a boolean to 1 or 0, one sends an enum ordinal, and two return false without reaching
 * the manager.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLColorType;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLMotionClarityMode;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPanelMode;
import com.ralsadex.tvmanager.vo.EnTCLPicSetting;
import com.ralsadex.tvmanager.vo.EnTCLPictureBlackStretchMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMpegNRMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureNoiseReductionMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureRGBMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureReset;
import com.ralsadex.tvmanager.vo.EnTCLPictureType;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;
import com.ralsadex.tvmanager.vo.EnTCLSourceType;
import com.ralsadex.tvmanager.vo.EnTCLVideoMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLVideoWindowState;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.picture.TPictureManager;
import tvos.tv.picture.TPicturePanel;

public class TTvPictureManager {
    /**
     * Used only by the error log in setSourceAndDisplayWindow; the other methods log nothing.
     */
    private static final String TAG = "TTvPictureManager";
    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static TTvPictureManager sInstance;
    /**
     * Assigned only in the constructor. No delegate checks it for null, so if getPictureManager
     * returned null, every call would throw NullPointerException.
     */
    private TPictureManager mTPictureManager = null;
    private TvVideoApi mTvVideoApi;

    private TTvPictureManager(Context context) {
        // The picture manager is taken from the TManager singleton for this context.
        mTPictureManager = TManager.getInstance(context).getPictureManager();
        mTvVideoApi = TvVideoApi.getInstance();
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists. Only the
     * first caller's context builds the picture manager.
     */
    public static TTvPictureManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvPictureManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvPictureManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns nothing, so a caller gets no signal of success or failure from the PC auto
     * adjustment.
     */
    public void autoPc() {
        mTPictureManager.autoPc();
    }

    /**
     * The manager already returns the vo enum, so the value passes through with no conversion or
     * default.
     */
    public EnTCLAspectRatio getAspectRatio() {
        return mTPictureManager.getAspectRatio();
    }

    public boolean getAutoVideoFormat() {
        return mTPictureManager.getAutoVideoFormat();
    }

    public int getBacklight() {
        return mTPictureManager.getBacklight();
    }

    public int getBlurLevel() {
        return mTPictureManager.getBlurLevel();
    }

    public int getBrightness() {
        return mTPictureManager.getBrightness();
    }

    public boolean getColorEnhance() {
        return mTPictureManager.getColorEnhance();
    }

    public int getColorGammaEnable() {
        return mTPictureManager.getColorGammaEnable();
    }

    public int getColorGammaInterval() {
        return mTPictureManager.getColorGammaInterval();
    }

    /**
     * The read takes only the colour type. The matching setter also takes a mode, so which mode's
     * value comes back is decided by the manager.
     */
    public int getColorGammaParam(EnTCLColorType colorType) {
        return mTPictureManager.getColorGammaParam(colorType);
    }

    public int getColorSpaceMode() {
        return mTPictureManager.getColorSpaceMode();
    }

    /**
     * As with the gamma parameter, the getter takes no mode while setColorSpaceParam does.
     */
    public int getColorSpaceParam(EnTCLColorType colorType) {
        return mTPictureManager.getColorSpaceParam(colorType);
    }

    /**
     * The getter takes no window id, though setColorSpaceType takes one.
     */
    public int getColorSpaceType() {
        return mTPictureManager.getColorSpaceType();
    }

    public EnTCLColorTemperature getColorTemperature() {
        return mTPictureManager.getColorTemperature();
    }

    public int getContrast() {
        return mTPictureManager.getContrast();
    }

    public boolean getDccEnabled() {
        return mTPictureManager.getDccEnabled();
    }

    public EnTCLEnergySaving getEnergySaving() {
        return mTPictureManager.getEnergySaving();
    }

    public int getGamma() {
        return mTPictureManager.getGamma();
    }

    public int getGraphicBacklight() {
        return mTPictureManager.getGraphicBacklight();
    }

    public int getHue() {
        return mTPictureManager.getHue();
    }

    public int getJudderLevel() {
        return mTPictureManager.getJudderLevel();
    }

    public int getLedMotionClarity() {
        return mTPictureManager.getLedMotionClarity();
    }

    public boolean getLightSensor() {
        return mTPictureManager.getLightSensor();
    }

    public EnTCLMemcLevel getMemcLevel() {
        return mTPictureManager.getMemcLevel();
    }

    /**
     * Asks, for one motion clarity mode at a time, whether that mode is in use. To check several
     * modes, call it once for each.
     */
    public boolean getMotionModeUsed(EnTCLMotionClarityMode mode) {
        return mTPictureManager.getMotionModeUsed(mode);
    }

    public boolean getNatureLightEnabled() {
        return mTPictureManager.getNatureLightEnabled();
    }

    /**
     * Returns the tvos TPicturePanel type directly, not a com.ralsadex.tvmanager.vo type.
     */
    public TPicturePanel getPanelBlockNumAplArray() {
        return mTPictureManager.getPanelBlockNumAplArray();
    }

    public EnTCLPanelMode getPanelMode() {
        return mTPictureManager.getPanelMode();
    }

    /**
     * The public name says width and height, but it calls getPanelSize, and the PanelProperty from
     * that call is returned as is.
     */
    public PanelProperty getPanelWidthHeight() {
        return mTPictureManager.getPanelSize();
    }

    public int getPcClock() {
        return mTPictureManager.getPcClock();
    }

    public int getPcHPos() {
        return mTPictureManager.getPcHPos();
    }

    public int getPcPhase() {
        return mTPictureManager.getPcPhase();
    }

    public int getPcVPos() {
        return mTPictureManager.getPcVPos();
    }

    public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
        return mTPictureManager.getPictureBlackStretch();
    }

    public boolean getPictureFilmModeEnable() {
        return mTPictureManager.getPictureFilmModeEnable();
    }

    public boolean getPictureFleshTone() {
        return mTPictureManager.getPictureFleshTone();
    }

    public boolean getPictureFreezeState() {
        return mTPictureManager.getPictureFreezeState();
    }

    public boolean getPictureGameMode() {
        return mTPictureManager.getPictureGameMode();
    }

    public EnTCLPictureMode getPictureMode() {
        return mTPictureManager.getPictureMode();
    }

    public EnTCLPictureMpegNRMode getPictureMpegNR() {
        return mTPictureManager.getPictureMpegNR();
    }

    public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
        return mTPictureManager.getPictureNoiseReduction();
    }

    public boolean getPictureOverScanEnable() {
        return mTPictureManager.getPictureOverScanEnable();
    }

    public EnTCLPictureRGBMode getPictureRGBMode() {
        return mTPictureManager.getPictureRGBMode();
    }

    public EnTCLPictureType getPictureType() {
        return mTPictureManager.getPictureType();
    }

    public EnTCLPictureView getPictureView() {
        return mTPictureManager.getPictureView();
    }

    /**
     * The value is read per white-balance type, and setPictureWhiteBalance writes it with the same
     * key.
     */
    public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType wbType) {
        return mTPictureManager.getPictureWhiteBalance(wbType);
    }

    /**
     * Returns one integer for the effect. setPqSpecialEffect takes both a state and a value, so
     * the read does not show both.
     */
    public int getPqSpecialEffect(EnTCLPqSpecialEffect effect) {
        return mTPictureManager.getPqSpecialEffect(effect);
    }

    public int getSaturation() {
        return mTPictureManager.getSaturation();
    }

    public int getSharpness() {
        return mTPictureManager.getSharpness();
    }

    public EnTCLVideoWindowState getVideoWindowState() {
        return mTPictureManager.getVideoWindowState();
    }

    /**
     * Always returns false without asking the manager, so callers never see a 4K2K mode here.
     */
    public boolean is4k2kMode() {
        return false;
    }


    public boolean isMemcSupport() {
        return mTPictureManager.isMemcSupport();
    }

    public boolean isSignalPCMode() {
        return mTPictureManager.isSignalPCMode();
    }

    /**
     * Both the window and the rectangle are passed through unchecked. The call returns nothing, so
     * a bad rectangle cannot be detected here.
     */
    public void scaleVideoWindow(EnTCLWindow window, VideoWindowRect videoWindowRect) {
        mTPictureManager.scaleVideoWindow(window, videoWindowRect);
    }

    /**
     * Passes the message enum straight on and returns the manager's success flag.
     */
    public boolean sendMsgToDBC(EnTCLMsgToDBC msg) {
        return mTPictureManager.sendMsgToDBC(msg);
    }

    /**
     * Forwards the setting index, its value and the update flag together. Whether the change is
     * applied now or only stored depends on the flag as the manager reads it.
     */
    public boolean setAndUpdatePictureSetting(EnTCLPicSetting index, int value, boolean update) {
        return mTPictureManager.setAndUpdatePictureSetting(index, value, update);
    }

    /**
     * Unlike most boolean setters here, this one and the other void setters give the caller no
     * success result.
     */
    public void setAspectRatio(EnTCLAspectRatio aspectRatio) {
        mTPictureManager.setAspectRatio(aspectRatio);
    }

    public boolean setAutoVideoFormat(boolean isOn) {
        return mTPictureManager.setAutoVideoFormat(isOn);
    }

    /**
     * Sets the backlight level. setBacklightEnabled below turns it on or off separately and,
     * unlike this one, reports success.
     */
    public void setBacklight(int value) {
        mTPictureManager.setBacklight(value);
    }

    public boolean setBacklightEnabled(boolean isEnabled) {
        return mTPictureManager.setBacklightEnabled(isEnabled);
    }

    public boolean setBlurLevel(int level) {
        return mTPictureManager.setBlurLevel(level);
    }

    public void setBrightness(int value) {
        mTPictureManager.setBrightness(value);
    }

    public boolean setColorEnhance(boolean isOn) {
        return mTPictureManager.setColorEnhance(isOn);
    }

    /**
     * Mode and enable are raw integers passed in this order. The getter returns one integer with
     * no mode.
     */
    public boolean setColorGammaEnable(int mode, int enable) {
        return mTPictureManager.setColorGammaEnable(mode, enable);
    }

    public boolean setColorGammaInterval(int mode, int interval) {
        return mTPictureManager.setColorGammaInterval(mode, interval);
    }

    public boolean setColorGammaParam(EnTCLColorType colorType, int mode, int gain) {
        return mTPictureManager.setColorGammaParam(colorType, mode, gain);
    }

    /**
     * The argument order is value, then mode, which the manager receives unchanged.
     */
    public boolean setColorSpaceMode(int value, int mode) {
        return mTPictureManager.setColorSpaceMode(value, mode);
    }

    public boolean setColorSpaceParam(EnTCLColorType colorType, int mode, int value) {
        return mTPictureManager.setColorSpaceParam(colorType, mode, value);
    }

    public boolean setColorSpaceType(int type, int winId) {
        return mTPictureManager.setColorSpaceType(type, winId);
    }

    public void setColorTemperature(EnTCLColorTemperature colorTemperature) {
        mTPictureManager.setColorTemperature(colorTemperature);
    }

    public void setContrast(int value) {
        mTPictureManager.setContrast(value);
    }

    public void setDccEnabled(boolean enable) {
        mTPictureManager.setDccEnabled(enable);
    }

    public boolean setEnergySaving(EnTCLEnergySaving saving) {
        return mTPictureManager.setEnergySaving(saving);
    }

    public boolean setGamma(int value) {
        return mTPictureManager.setGamma(value);
    }

    public boolean setGraphicBacklight(int value) {
        return mTPictureManager.setGraphicBacklight(value);
    }

    public void setHue(int value) {
        mTPictureManager.setHue(value);
    }

    public boolean setJudderLevel(int level) {
        return mTPictureManager.setJudderLevel(level);
    }

    /**
     * Takes a level and a frequency, but getLedMotionClarity returns only one integer.
     */
    public boolean setLedMotionClarity(int level, int frequency) {
        return mTPictureManager.setLedMotionClarity(level, frequency);
    }

    public void setLightSensor(boolean enabled) {
        mTPictureManager.setLightSensor(enabled);
    }

    public boolean setMemcLevel(EnTCLMemcLevel level) {
        return mTPictureManager.setMemcLevel(level);
    }

    public void setNatureLightEnabled(boolean enabled) {
        mTPictureManager.setNatureLightEnabled(enabled);
    }

    public boolean setPanelMode(EnTCLPanelMode panelMode) {
        return mTPictureManager.setPanelMode(panelMode);
    }

    public boolean setPcClock(int value) {
        return mTPictureManager.setPcClock(value);
    }

    public void setPcHPos(int value) {
        mTPictureManager.setPcHPos(value);
    }

    public boolean setPcPhase(int value) {
        return mTPictureManager.setPcPhase(value);
    }

    public void setPcVPos(int value) {
        mTPictureManager.setPcVPos(value);
    }

    public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode mode) {
        return mTPictureManager.setPictureBlackStretch(mode);
    }

    public boolean setPictureFilmModeEnable(boolean enable) {
        return mTPictureManager.setPictureFilmModeEnable(enable);
    }

    public boolean setPictureFleshTone(boolean enable) {
        return mTPictureManager.setPictureFleshTone(enable);
    }

    public boolean setPictureFreeze(boolean enable) {
        return mTPictureManager.setPictureFreeze(enable);
    }

    public boolean setPictureGameMode(boolean enable) {
        return mTPictureManager.setPictureGameMode(enable);
    }

    public boolean setPictureMemcBypassOsd(int x, int y, int w, int h, boolean isShowVideo) {
        // The boolean becomes 1 for true and 0 for false, because the manager takes an int flag
        // here. The rectangle passes through unchanged.
        return mTPictureManager.setPictureMemcBypassOsd(x, y, w, h, isShowVideo ? 1 : 0);
    }

    /**
     * The short form passes only the picture mode. The overload below also names the source type,
     * video mode and an act control.
     */
    public void setPictureMode(EnTCLPictureMode mode) {
        mTPictureManager.setPictureMode(mode);
    }

    /**
     * All four enums are forwarded together in the same order.
     */
    public void setPictureMode(EnTCLSourceType sourceType, EnTCLVideoMode videoType,
                               EnTCLPictureMode pictureMode, EnTCLActCtrl actCtrl) {
        mTPictureManager.setPictureMode(sourceType, videoType, pictureMode, actCtrl);
    }

    public boolean setPictureMpegNR(EnTCLPictureMpegNRMode mode) {
        return mTPictureManager.setPictureMpegNR(mode);
    }

    public boolean setPictureNoiseReduction(EnTCLPictureNoiseReductionMode mode) {
        return mTPictureManager.setPictureNoiseReduction(mode);
    }

    public boolean setPictureOverScanEnable(boolean enable) {
        return mTPictureManager.setPictureOverScanEnable(enable);
    }

    public boolean setPictureRGBMode(EnTCLPictureRGBMode mode) {
        return mTPictureManager.setPictureRGBMode(mode);
    }

    /**
     * Resets with no argument. setPictureResetEx below lets the caller choose what to reset
     * through an EnTCLPictureReset.
     */
    public boolean setPictureReset() {
        return mTPictureManager.setPictureReset();
    }

    public boolean setPictureResetEx(EnTCLPictureReset reset) {
        return mTPictureManager.setPictureResetEx(reset);
    }

    public boolean setPictureType(EnTCLPictureType type) {
        // Sends the enum's ordinal, not the enum itself, so the value depends on declaration
        // order. Reordering or inserting EnTCLPictureType constants changes the number sent. A
        // null type throws NullPointerException.
        return mTPictureManager.setPictureType(type.ordinal());
    }

    /**
     * The mute level and the on/off flag are forwarded together, and the manager's result is
     * returned.
     */
    public boolean setPictureVideoMute(EnTCLVideoMuteLevel level, boolean isMute) {
        return mTPictureManager.setPictureVideoMute(level, isMute);
    }

    public boolean setPictureView(EnTCLPictureView view) {
        return mTPictureManager.setPictureView(view);
    }

    public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType wbType, int value) {
        return mTPictureManager.setPictureWhiteBalance(wbType, value);
    }

    public boolean setPqSpecialEffect(EnTCLPqSpecialEffect effect, int state, int value) {
        return mTPictureManager.setPqSpecialEffect(effect, state, value);
    }

    public void setSaturation(int value) {
        mTPictureManager.setSaturation(value);
    }

    public void setSharpness(int value) {
        mTPictureManager.setSharpness(value);
    }

    /**
     * Always returns false and logs an error. None of the arguments are used, and the manager is
     * never called.
     */
    public boolean setSourceAndDisplayWindow(EnTCLInputSource source, int x, int y, int w, int h) {
        TUtils.loge(TAG, "!!!!!!!!!!!!! setSourceAndDisplayWindow do not supported");
        return false;
    }
}
