/*
 * Exposes TV picture settings through one lazily built instance that passes each call to the
 * TvVideoApi fetched when the instance is built. Getters that return an enum map the device's int
 * through TUtils.toEnum. Most setters that take an enum send its ordinal, so a null argument
 * throws NullPointerException before anything reaches the device. Boolean setters return either a
 * status compared to 0 or the device's own boolean, and void setters drop any result. A few
 * methods adapt their arguments: picture mode by source and video size, a full-panel video window,
 * and white balance by channel.
 */
package tvos.tv.picture;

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

import tvos.tv.TUtils;

/**
 * Picture settings over TvVideoApi. Enums go down as their ordinals and come back through
 * TUtils.toEnum (null for a number no constant has); a setter's int status 0 is success.
 */
public class TPictureManager {
    /**
     * Created on the first getInstance call; that method is synchronized, so two first calls at
     * the same time still build only one instance.
     */
    private static TPictureManager sInstance;
    /** Source width and height of each EnTCLVideoMode (SD, HD, UHD). */
    private static final int[][] VIDEO_MODE_SIZE = {{720, 576}, {1920, 1080}, {3840, 2160}};
    /**
     * Fetched once when the single instance is built; every method below goes through it.
     */
    private final TvVideoApi mTvVideoApi = TvVideoApi.getInstance();

    private TPictureManager() {
    }

    /**
     * Creation runs under the class lock, and the TvVideoApi field is filled during that first
     * construction.
     */
    public static synchronized TPictureManager getInstance() {
        if (sInstance == null) {
            sInstance = new TPictureManager();
        }
        return sInstance;
    }

    /**
     * Void, so the outcome of the automatic PC adjustment is not passed back to the caller.
     */
    public void autoPc() {
        mTvVideoApi.autoPc();
    }

    public EnTCLAspectRatio getAspectRatio() {
        return TUtils.toEnum(EnTCLAspectRatio.values(), mTvVideoApi.getAspectRatio());
    }

    public void setAspectRatio(EnTCLAspectRatio aspectRatio) {
        // aspectRatio.ordinal() is the number the device gets, so the enum's order must match the
        // device's numbering.
        mTvVideoApi.setAspectRatio(aspectRatio.ordinal());
    }

    public boolean getAutoVideoFormat() {
        return mTvVideoApi.getAutoVideoFormat();
    }

    public boolean setAutoVideoFormat(boolean isOn) {
        // True only for status 0; any other status, positive or negative, reads as failure.
        return mTvVideoApi.setAutoVideoFormat(isOn) == 0;
    }

    public int getBacklight() {
        return mTvVideoApi.getBacklight();
    }

    public void setBacklight(int value) {
        // Void, so callers cannot tell whether the device took the value; read getBacklight to
        // check.
        mTvVideoApi.setBacklight(value);
    }

    public boolean setBacklightEnabled(boolean isEnabled) {
        return mTvVideoApi.setBacklightEnable(isEnabled) == 0;
    }

    public int getBlurLevel() {
        return mTvVideoApi.getBlurLevel();
    }

    public boolean setBlurLevel(int level) {
        return mTvVideoApi.setBlurLevel(level) == 0;
    }

    public int getBrightness() {
        return mTvVideoApi.getBrightness();
    }

    public void setBrightness(int value) {
        mTvVideoApi.setBrightness(value);
    }

    public boolean getColorEnhance() {
        return mTvVideoApi.getColorEnhance();
    }

    public boolean setColorEnhance(boolean isOn) {
        return mTvVideoApi.setColorEnhance(isOn) == 0;
    }

    public int getColorGammaEnable() {
        // Returns the device int unchanged, while setColorGammaEnable takes mode and enable as two
        // separate ints.
        return mTvVideoApi.getColorGammaEnable();
    }

    public boolean setColorGammaEnable(int mode, int enable) {
        // Returns the device's own boolean directly, unlike the setters that compare a status to
        // 0.
        return mTvVideoApi.setColorGammaEnable(mode, enable);
    }

    public int getColorGammaInterval() {
        return mTvVideoApi.getColorGammaInterval();
    }

    public boolean setColorGammaInterval(int mode, int interval) {
        return mTvVideoApi.setColorGammaInterval(mode, interval);
    }

    public int getColorGammaParam(EnTCLColorType colorType) {
        // colorType goes down as the enum object itself, not as its ordinal.
        return mTvVideoApi.getColorGammaParam(colorType);
    }

    public boolean setColorGammaParam(EnTCLColorType colorType, int mode, int gain) {
        return mTvVideoApi.setColorGammaParam(colorType, mode, gain);
    }

    public int getColorSpaceMode() {
        // The getter takes no mode, although the setter pairs the value with a mode.
        return mTvVideoApi.getColorSpaceMode();
    }

    public boolean setColorSpaceMode(int value, int mode) {
        return mTvVideoApi.setColorSpaceMode(value, mode);
    }

    public int getColorSpaceParam(EnTCLColorType colorType) {
        return mTvVideoApi.getColorSpaceParam(colorType);
    }

    public boolean setColorSpaceParam(EnTCLColorType colorType, int mode, int value) {
        return mTvVideoApi.setColorSpaceParam(colorType, mode, value);
    }

    public int getColorSpaceType() {
        return mTvVideoApi.getColorSpaceType();
    }

    public boolean setColorSpaceType(int type, int winId) {
        return mTvVideoApi.setColorSpaceType(type, winId);
    }

    public EnTCLColorTemperature getColorTemperature() {
        return TUtils.toEnum(EnTCLColorTemperature.values(), mTvVideoApi.getColorTemperature());
    }

    public void setColorTemperature(EnTCLColorTemperature colorTemperature) {
        mTvVideoApi.setColorTemperature(colorTemperature.ordinal());
    }

    public int getContrast() {
        return mTvVideoApi.getContrast();
    }

    public void setContrast(int value) {
        mTvVideoApi.setContrast(value);
    }

    public boolean getDccEnabled() {
        // Any nonzero device value counts as enabled, e.g. 2 reads as true; setDccEnabled writes
        // only 1 or 0.
        return mTvVideoApi.getDcc() != 0;
    }

    public void setDccEnabled(boolean enable) {
        mTvVideoApi.setDcc(enable ? 1 : 0);
    }

    public EnTCLEnergySaving getEnergySaving() {
        return TUtils.toEnum(EnTCLEnergySaving.values(), mTvVideoApi.getEnergySaving());
    }

    public boolean setEnergySaving(EnTCLEnergySaving saving) {
        return mTvVideoApi.setEnergySaving(saving.ordinal()) == 0;
    }

    public int getGamma() {
        return mTvVideoApi.getGamma();
    }

    public boolean setGamma(int value) {
        return mTvVideoApi.setGamma(value) == 0;
    }

    public int getGraphicBacklight() {
        // Graphic backlight is read and written through device calls separate from getBacklight,
        // and its setter checks the status.
        return mTvVideoApi.getGraphicBacklight();
    }

    public boolean setGraphicBacklight(int value) {
        return mTvVideoApi.setGraphicBacklight(value) == 0;
    }

    public int getHue() {
        return mTvVideoApi.getHue();
    }

    public void setHue(int value) {
        mTvVideoApi.setHue(value);
    }

    public int getJudderLevel() {
        return mTvVideoApi.getJudderLevel();
    }

    public boolean setJudderLevel(int level) {
        return mTvVideoApi.setJudderLevel(level) == 0;
    }

    public int getLedMotionClarity() {
        return mTvVideoApi.getLedMotionClarity();
    }

    public boolean setLedMotionClarity(int level, int frequency) {
        // Level and frequency go down together in one call, and the result is the device's
        // boolean, not a status.
        return mTvVideoApi.setLedMotionClarity(level, frequency);
    }

    public boolean getLightSensor() {
        // Uses the same int-as-boolean mapping as DCC: nonzero means on, and the setter sends 1 or
        // 0.
        return mTvVideoApi.getLightSensor() != 0;
    }

    public void setLightSensor(boolean enabled) {
        mTvVideoApi.setLightSensor(enabled ? 1 : 0);
    }

    public EnTCLMemcLevel getMemcLevel() {
        return TUtils.toEnum(EnTCLMemcLevel.values(), mTvVideoApi.getMemc());
    }

    public boolean setMemcLevel(EnTCLMemcLevel level) {
        // Does not consult isMemcSupport; the level's ordinal goes down whatever the device
        // reports about support.
        return mTvVideoApi.setMemc(level.ordinal()) == 0;
    }

    public boolean isMemcSupport() {
        // Only a positive value means supported; 0 and negative values both read as false.
        return mTvVideoApi.isMemcSupport() > 0;
    }

    public boolean getMotionModeUsed(EnTCLMotionClarityMode mode) {
        // Passes the mode enum itself and returns the device's boolean unchanged.
        return mTvVideoApi.getMotionModeIsUse(mode);
    }

    public boolean getNatureLightEnabled() {
        return mTvVideoApi.getNatureLight() != 0;
    }

    public void setNatureLightEnabled(boolean enabled) {
        mTvVideoApi.setNatureLight(enabled ? 1 : 0);
    }

    public TPicturePanel getPanelBlockNumAplArray() {
        // Returns whatever object TvVideoApi gives, with no conversion here.
        return mTvVideoApi.getPanelBlockNumAplArray();
    }

    public EnTCLPanelMode getPanelMode() {
        return TUtils.toEnum(EnTCLPanelMode.values(), mTvVideoApi.getPanelMode());
    }

    public boolean setPanelMode(EnTCLPanelMode panelMode) {
        return mTvVideoApi.setPanelMode(panelMode.ordinal()) == 0;
    }

    public PanelProperty getPanelSize() {
        // This is the same panel query that scaleVideoWindow uses for a full-panel window.
        return mTvVideoApi.getPanelWidthHeight();
    }

    public int getPcClock() {
        return mTvVideoApi.getPcClock();
    }

    public boolean setPcClock(int value) {
        // Of the four PC adjustments, clock and phase report a status, while the two position
        // setters are void.
        return mTvVideoApi.setPcClock(value) == 0;
    }

    public int getPcHPos() {
        return mTvVideoApi.getPcHPos();
    }

    public void setPcHPos(int value) {
        mTvVideoApi.setPcHPos(value);
    }

    public int getPcPhase() {
        return mTvVideoApi.getPcPhase();
    }

    public boolean setPcPhase(int value) {
        return mTvVideoApi.setPcPhase(value) == 0;
    }

    public int getPcVPos() {
        return mTvVideoApi.getPcVPos();
    }

    public void setPcVPos(int value) {
        mTvVideoApi.setPcVPos(value);
    }

    /** PC adjustments apply while the VGA input shows. */
    public boolean isSignalPCMode() {
        // Compares plain numbers: true only when the device's current source equals EN_TCL_VGA's
        // ordinal, so every other source number reads false.
        return mTvVideoApi.getCurrentInputSource() == EnTCLInputSource.EN_TCL_VGA.ordinal();
    }

    public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
        return TUtils.toEnum(EnTCLPictureBlackStretchMode.values(), mTvVideoApi.getPictureBlackStretch());
    }

    public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode mode) {
        return mTvVideoApi.setPictureBlackStretch(mode.ordinal()) == 0;
    }

    public boolean getPictureFilmModeEnable() {
        return mTvVideoApi.getPictureFilmModeEnable();
    }

    public boolean setPictureFilmModeEnable(boolean enable) {
        // Like the other toggles here, the flag goes down as a Java boolean and the reply is an
        // int status.
        return mTvVideoApi.setPictureFilmModeEnable(enable) == 0;
    }

    public boolean getPictureFleshTone() {
        return mTvVideoApi.getPictureFleshTone();
    }

    public boolean setPictureFleshTone(boolean enable) {
        return mTvVideoApi.setPictureFleshTone(enable) == 0;
    }

    public boolean getPictureFreezeState() {
        // The freeze state is read from the device each time; nothing set through setPictureFreeze
        // is remembered here.
        return mTvVideoApi.getPictureFreezeState();
    }

    public boolean setPictureFreeze(boolean enable) {
        return mTvVideoApi.setPictureFreeze(enable) == 0;
    }

    public boolean getPictureGameMode() {
        return mTvVideoApi.getPictureGameMode();
    }

    public boolean setPictureGameMode(boolean enable) {
        return mTvVideoApi.setPictureGameMode(enable) == 0;
    }

    /** showVideo comes first in TvVideoApi's order. */
    public boolean setPictureMemcBypassOsd(int x, int y, int w, int h, int showVideo) {
        return mTvVideoApi.setPictureMemcBypassOsd(showVideo, x, y, w, h);
    }

    public EnTCLPictureMode getPictureMode() {
        return TUtils.toEnum(EnTCLPictureMode.values(), mTvVideoApi.getPictureMode());
    }

    public void setPictureMode(EnTCLPictureMode mode) {
        // This is the one-argument device call that the overload below also uses to keep the mode.
        mTvVideoApi.setPictureMode(mode.ordinal());
    }

    /**
     * Applies the mode to the given source at the video mode's size unless actCtrl only saves,
     * and keeps it as the picture mode unless actCtrl only sets.
     */
    public void setPictureMode(EnTCLSourceType sourceType, EnTCLVideoMode videoType,
                               EnTCLPictureMode pictureMode, EnTCLActCtrl actCtrl) {
        // Worked through: EN_TCL_SAVE_ONLY skips this block and only keeps the mode,
        // EN_TCL_SET_ONLY runs it but skips the next block, and any other value runs both,
        // applying first.
        if (actCtrl != EnTCLActCtrl.EN_TCL_SAVE_ONLY) {
            // The video mode's ordinal indexes VIDEO_MODE_SIZE, e.g. ordinal 1 gives 1920 by 1080.
            int[] size = VIDEO_MODE_SIZE[videoType.ordinal()];
            mTvVideoApi.setPictureMode(pictureMode.ordinal(), sourceType.ordinal(), size[0], size[1]);
        }
        if (actCtrl != EnTCLActCtrl.EN_TCL_SET_ONLY) {
            // This runs after the apply call, so for a value that does both, the mode is applied
            // to the source first and then kept.
            mTvVideoApi.setPictureMode(pictureMode.ordinal());
        }
    }

    public EnTCLPictureMpegNRMode getPictureMpegNR() {
        return TUtils.toEnum(EnTCLPictureMpegNRMode.values(), mTvVideoApi.getPictureMpegNR());
    }

    public boolean setPictureMpegNR(EnTCLPictureMpegNRMode mode) {
        return mTvVideoApi.setPictureMpegNR(mode.ordinal()) == 0;
    }

    public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
        return TUtils.toEnum(EnTCLPictureNoiseReductionMode.values(), mTvVideoApi.getPictureNoiseReduction());
    }

    public boolean setPictureNoiseReduction(EnTCLPictureNoiseReductionMode mode) {
        return mTvVideoApi.setPictureNoiseReduction(mode.ordinal()) == 0;
    }

    public boolean getPictureOverScanEnable() {
        return mTvVideoApi.getPictureOverScanEnable();
    }

    public boolean setPictureOverScanEnable(boolean enable) {
        return mTvVideoApi.setPictureOverScanEnable(enable) == 0;
    }

    public EnTCLPictureRGBMode getPictureRGBMode() {
        return TUtils.toEnum(EnTCLPictureRGBMode.values(), mTvVideoApi.getPictureRGBMode());
    }

    public boolean setPictureRGBMode(EnTCLPictureRGBMode mode) {
        return mTvVideoApi.setPictureRGBMode(mode.ordinal()) == 0;
    }

    public boolean setPictureReset() {
        // Resets with no selector; setPictureResetEx passes an EnTCLPictureReset to choose what is
        // reset.
        return mTvVideoApi.setPictureReset() == 0;
    }

    public boolean setPictureResetEx(EnTCLPictureReset reset) {
        // The reset enum goes down as an object, not as an ordinal as in most setters here.
        return mTvVideoApi.setPictureResetEx(reset) == 0;
    }

    public EnTCLPictureType getPictureType() {
        return TUtils.toEnum(EnTCLPictureType.values(), mTvVideoApi.getPictureType());
    }

    /** False, and nothing stored, for a number no EnTCLPictureType has. */
    public boolean setPictureType(int type) {
        // Checked against the enum before any device call, e.g. a value equal to values().length
        // returns false and sends nothing.
        if (TUtils.toEnum(EnTCLPictureType.values(), type) == null) {
            return false;
        }
        // The raw int is sent as given; it equals the ordinal of the constant found above.
        return mTvVideoApi.setPictureType(type) == 0;
    }

    public boolean setPictureVideoMute(EnTCLVideoMuteLevel level, boolean isMute) {
        // Returns the device's boolean directly; level and isMute go down unchanged.
        return mTvVideoApi.setPictureVideoMute(level, isMute);
    }

    public EnTCLPictureView getPictureView() {
        return TUtils.toEnum(EnTCLPictureView.values(), mTvVideoApi.getPictureView());
    }

    public boolean setPictureView(EnTCLPictureView view) {
        return mTvVideoApi.setPictureView(view.ordinal()) == 0;
    }

    public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType wbType) {
        // Each gain and offset type reads from its own device getter; a null wbType throws
        // NullPointerException at the switch.
        switch (wbType) {
            case EN_TCL_R_GAIN:
                return mTvVideoApi.getPictureWhiteBalanceR();
            case EN_TCL_G_GAIN:
                return mTvVideoApi.getPictureWhiteBalanceG();
            case EN_TCL_B_GAIN:
                return mTvVideoApi.getPictureWhiteBalanceB();
            case EN_TCL_R_OFFSET:
                return mTvVideoApi.getPictureWhiteBalanceOffsetR();
            case EN_TCL_G_OFFSET:
                return mTvVideoApi.getPictureWhiteBalanceOffsetG();
            // EN_TCL_B_OFFSET and any constant not named above land here and read offset B.
            default:
                return mTvVideoApi.getPictureWhiteBalanceOffsetB();
        }
    }

    public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType wbType, int value) {
        // Uses the same dispatch as the getter, with each device status compared to 0.
        switch (wbType) {
            case EN_TCL_R_GAIN:
                return mTvVideoApi.setPictureWhiteBalanceR(value) == 0;
            case EN_TCL_G_GAIN:
                return mTvVideoApi.setPictureWhiteBalanceG(value) == 0;
            case EN_TCL_B_GAIN:
                return mTvVideoApi.setPictureWhiteBalanceB(value) == 0;
            case EN_TCL_R_OFFSET:
                return mTvVideoApi.setPictureWhiteBalanceOffsetR(value) == 0;
            case EN_TCL_G_OFFSET:
                return mTvVideoApi.setPictureWhiteBalanceOffsetG(value) == 0;
            // As in the getter, every constant not named above writes offset B.
            default:
                return mTvVideoApi.setPictureWhiteBalanceOffsetB(value) == 0;
        }
    }

    public int getPqSpecialEffect(EnTCLPqSpecialEffect effect) {
        // The effect enum itself goes down, not its ordinal.
        return mTvVideoApi.getPqSpecialEffect(effect);
    }

    public boolean setPqSpecialEffect(EnTCLPqSpecialEffect effect, int state, int value) {
        // Returns the device's boolean; state and value pass through unchecked.
        return mTvVideoApi.setPqSpecialEffect(effect, state, value);
    }

    public int getSaturation() {
        return mTvVideoApi.getSaturation();
    }

    public void setSaturation(int value) {
        mTvVideoApi.setSaturation(value);
    }

    public int getSharpness() {
        return mTvVideoApi.getSharpness();
    }

    public void setSharpness(int value) {
        mTvVideoApi.setSharpness(value);
    }

    public boolean sendMsgToDBC(EnTCLMsgToDBC msg) {
        // Sends the message's ordinal and returns the device's boolean as is.
        return mTvVideoApi.sendMsgToDBC(msg.ordinal());
    }

    public boolean setAndUpdatePictureSetting(EnTCLPicSetting index, int value, boolean update) {
        // The setting is chosen by its ordinal, update passes through unchanged, and the status is
        // compared to 0.
        return mTvVideoApi.setAndUpdatePictureSetting(index.ordinal(), value, update) == 0;
    }

    public EnTCLVideoWindowState getVideoWindowState() {
        return TUtils.toEnum(EnTCLVideoWindowState.values(), mTvVideoApi.getVideoWindowState());
    }

    /** A rect without a size (width or height below 0, as -1 everywhere) means the whole panel. */
    public void scaleVideoWindow(EnTCLWindow window, VideoWindowRect rect) {
        // Either size below 0 is enough for the full panel, e.g. width -1 with height 500 still
        // fills the panel.
        if (rect.width < 0 || rect.height < 0) {
            PanelProperty panel = mTvVideoApi.getPanelWidthHeight();
            // Full panel means origin 0,0 and the size the panel reports, e.g. 3840 by 2160 on
            // such a panel; rect.x and rect.y are ignored here.
            mTvVideoApi.scaleVideoWindow(window.ordinal(), 0, 0, panel.width, panel.height);
        } else {
            // A width or height of 0 is not negative, so it goes to the device as given.
            mTvVideoApi.scaleVideoWindow(window.ordinal(), rect.x, rect.y, rect.width, rect.height);
        }
    }
}
