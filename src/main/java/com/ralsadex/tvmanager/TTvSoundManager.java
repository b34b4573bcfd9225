/*
 * Gives the rest of the package one process-wide entry point for TV audio settings by forwarding
 * each call unchanged to one of two back ends: a TSoundManager obtained from the TManager
 * singleton, or the TvAudioApi singleton. getInstance fetches both back ends once, when it builds
 * the single instance, and every later call uses those same two references. No method here checks
 * or converts arguments or results, so ranges, return codes and side effects are those of the back
 * end that receives the call. Each setter that takes an EnTCLActCtrl goes to TvAudioApi, while the
 * plain volume, mute, balance and speaker calls go to TSoundManager.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tvmanager.vo.AudioCapability;
import com.ralsadex.tvmanager.vo.DtsStreamInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioFunctionType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType;
import com.ralsadex.tvmanager.vo.EnTCLSoundEffectType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;

import tvos.tv.TManager;
import tvos.tv.sound.TSoundManager;

/**
 * Holds no audio values of its own; the two back-end references are its only instance state, and
 * they are set once in the constructor.
 */
public class TTvSoundManager {
    /**
     * Created lazily by getInstance, and stays null as long as the constructor throws.
     */
    private static TTvSoundManager sInstance = null;

    private TSoundManager mSoundManager = null;
    private TvAudioApi mTvAudioApi = null;

    /**
     * An exception from either lookup leaves the constructor, so getInstance never stores a
     * half-built object.
     */
    private TTvSoundManager(Context context) throws Exception {
        mSoundManager = TManager.getInstance(context).getSoundManager();
        mTvAudioApi = TvAudioApi.getInstance();
    }

    /**
     * Double-checked creation: the outer null test avoids locking once the instance exists, and
     * the second test under the class lock stops two threads that both saw null from building two
     * instances. The context is used only by the call that succeeds in building; later contexts
     * are ignored.
     */
    public static TTvSoundManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized(TTvSoundManager.class) {
                if (sInstance == null) {
                    try {
                        // If the constructor throws, the exception is dropped, sInstance stays
                        // null, this call returns null and the next call tries again.
                        sInstance = new TTvSoundManager(context);
                    } catch(Exception e) {
                    }
                }
            }
        }
        return sInstance;
    }

    public void setBalance(int balance) {
        mSoundManager.setBalance(balance);
    }

    public int getBalance() {
        return mSoundManager.getBalance();
    }

    public boolean setSRSEnabled(boolean enabled) {
        return mSoundManager.setSRSEnabled(enabled);
    }

    /**
     * The wrapper's get names map onto is methods of TSoundManager here and in several getters
     * below, such as getSRSEnabled to isSRSEnabled.
     */
    public boolean getSRSEnabled() {
        return mSoundManager.isSRSEnabled();
    }

    public int setDtvAudioDelay(int delay) {
        return mSoundManager.setDtvAudioDelay(delay);
    }

    public int getDtvAudioDelay() {
        return mSoundManager.getDtvAudioDelay();
    }

    public void setSoundEqType(EnTCLAudioEqType type, int level) {
        mSoundManager.setSoundEqType(type, level);
    }

    public int getSoundEqType(EnTCLAudioEqType type) {
        return mSoundManager.getSoundEqType(type);
    }

    public boolean setVirtualBassEnabled(boolean virtualBassEnabled) {
        return mSoundManager.setVirtualBassEnabled(virtualBassEnabled);
    }

    public boolean getVirtualBassEnabled() {
        return mSoundManager.isVirtualBassEnabled();
    }

    public boolean setSoundScene(EnTCLSoundScene scene) {
        return mSoundManager.setSoundScene(scene);
    }

    public EnTCLSoundScene getSoundScene() {
        return mSoundManager.getSoundScene();
    }

    public int setSoundWideStereo(int level) {
        return mSoundManager.setSoundWideStereo(level);
    }

    public int getSoundWideStereo() {
        return mSoundManager.getSoundWideStereo();
    }

    /**
     * Forwards to setSpdifDelay, and the int it returns is passed back unchanged.
     */
    public int setAudioSpdifDelay(int delay) {
        return mSoundManager.setSpdifDelay(delay);
    }

    public int getAudioSpdifDelay() {
        return mSoundManager.getSpdifDelay();
    }

    public void setAvcEnabled(boolean enable) {
        mSoundManager.setAvcEnabled(enable);
    }

    public boolean getAvcEnabled() {
        return mSoundManager.isAvcEnabled();
    }

    public boolean setAudioDescriptionEnabled(boolean enable) {
        return mSoundManager.setDescriptionEnabled(enable);
    }

    public boolean getAudioDescriptionEnabled() {
        return mSoundManager.isDescriptionEnabled();
    }

    public int setAudioDescriptionMixLevel(int level) {
        return mSoundManager.setDescriptionMixLevel(level);
    }

    public int getAudioDescriptionMixLevel() {
        return mSoundManager.getDescriptionMixLevel();
    }

    /**
     * Unlike the description enable and mix level calls above, which use TSoundManager, the
     * description type takes an output device and goes to TvAudioApi together with ctrl.
     */
    public boolean setAudioDescriptionType(EnTCLAudioDeviceType deviceType, int type, EnTCLActCtrl ctrl) {
        return mTvAudioApi.setAudioDescriptionType(deviceType, type, ctrl);
    }

    public int getAudioDescriptionType(EnTCLAudioDeviceType deviceType) {
        return mTvAudioApi.getAudioDescriptionType(deviceType);
    }

    public boolean getAudioSpeakerEnabled() {
        return mSoundManager.isSpeakerEnabled();
    }

    public EnTCLSpdifType getSpdifOutMode() {
        return mSoundManager.getSpdifOutMode();
    }

    /**
     * Forwards to setStereoSoundMode, which takes no Dtv argument.
     */
    public int setAudioDtvStereoSoundMode(int mode) {
        return mSoundManager.setStereoSoundMode(mode);
    }

    public int getAudioDtvStereoSoundMode() {
        return mSoundManager.getStereoSoundMode();
    }

    public boolean getAudioMuteEnabled() {
        return mSoundManager.isAudioMuteEnabled();
    }

    public TCLAudioFormat getAudioFormat() {
        return mSoundManager.getAudioFormat();
    }

    /**
     * The setter takes a raw int mask, while getAudioFormat returns a TCLAudioFormat object, so
     * the two calls differ in type.
     */
    public int setAudioFormat(int mask) {
        return mSoundManager.setAudioFormat(mask);
    }

    public TCLAudioStreamInfo getAudioStreamInfo() {
        return mTvAudioApi.getAudioStreamInfo();
    }

    public DtsStreamInfo getDtsStreamInfo() {
        return mTvAudioApi.getDtsStreamInfo();
    }

    public boolean setMS12Settings(EnTCLDoblyMS12SettingType type, int value, EnTCLActCtrl ctrl) {
        return mTvAudioApi.setMS12Settings(type, value, ctrl);
    }

    public int getMS12Settings(EnTCLDoblyMS12SettingType type) {
        return mTvAudioApi.getMS12Settings(type);
    }

    /**
     * Forwards to setAudSoundEffect with type, on and ctrl in the same order.
     */
    public boolean setSoundEffect(EnTCLSoundEffectType type, boolean on, EnTCLActCtrl ctrl) {
        return mTvAudioApi.setAudSoundEffect(type, on, ctrl);
    }

    public boolean getSoundEffect(EnTCLSoundEffectType type) {
        return mTvAudioApi.getAudSoundEffect(type);
    }

    /**
     * Only TvAudioApi is asked to reset; nothing here calls TSoundManager.
     */
    public boolean resetSoundSettings() {
        return mTvAudioApi.resetSoundSettings();
    }

    public boolean getAtmosEnabled() {
        return mTvAudioApi.getAtmosEnabled();
    }

    /**
     * Returns an int from TvAudioApi, while getAtmosEnabled returns a boolean.
     */
    public int setAtmosEnabled(boolean enabled) {
        return mTvAudioApi.setAtmosEnabled(enabled);
    }

    public void setAudioSpeakerEnabled(boolean enabled) {
        mSoundManager.setSpeakerEnabled(enabled);
    }

    public void setSoundMode(EnTCLSoundMode soundMode) {
        mSoundManager.setSoundMode(soundMode);
    }

    public EnTCLSoundMode getSoundMode() {
        return mSoundManager.getSoundMode();
    }

    public boolean getStereoIs5p1Channel() {
        return mSoundManager.is5p1ChannelEnabled();
    }

    public int getVolume() {
        return mSoundManager.getVolume();
    }

    public void setVolume(int volume) {
        mSoundManager.setVolume(volume);
    }

    /**
     * Nothing in this class compares setVolume's argument with this maximum; any limit is applied
     * by TSoundManager.
     */
    public void setMaxVolume(int volume) {
        mSoundManager.setMaxVolume(volume);
    }

    public int getMaxVolume() {
        return mSoundManager.getMaxVolume();
    }

    public boolean setAudioMuteEnabled(boolean enabled) {
        return mSoundManager.setAudioMuteEnabled(enabled);
    }

    public boolean getHpPluginFlag() {
        return mSoundManager.isHpPluginEnabled();
    }

    public boolean setSpdifDdpMode(boolean on, EnTCLActCtrl ctrl) {
        return mTvAudioApi.setSpdifDdpMode(on, ctrl);
    }

    public boolean getSpdifDdpMode() {
        return mTvAudioApi.getSpdifDdpMode();
    }

    public boolean setSpdifOutMode(EnTCLSpdifType mode) {
        return mSoundManager.setSpdifOutMode(mode);
    }

    /**
     * The getter returns a TCLAudioLanguageInfo object while setAudioLanguageInfo takes an int
     * flag; both go through TSoundManager's getLanguage and setLanguage.
     */
    public TCLAudioLanguageInfo getAudioLanguageInfo() {
        return mSoundManager.getLanguage();
    }

    public int setAudioLanguageInfo(int flag) {
        return mSoundManager.setLanguage(flag);
    }

    /**
     * option is a plain int key passed straight through with value and ctrl; getAudioSystemOption
     * reads it back by the same key.
     */
    public int setAudioSystemOption(int option, int value, EnTCLActCtrl ctrl) {
        return mTvAudioApi.setAudioSystemOption(option, value, ctrl);
    }

    public int getAudioSystemOption(int option) {
        return mTvAudioApi.getAudioSystemOption(option);
    }

    public boolean setMuteUi(boolean on) {
        return mSoundManager.setMuteUiEnabled(on);
    }

    public boolean getMuteUi() {
        return mSoundManager.isMuteUiEnabled();
    }

    /**
     * Asks TvAudioApi about one function type; no other method in this class checks support before
     * forwarding.
     */
    public boolean isSupport(EnTCLAudioFunctionType funcType) {
        return mTvAudioApi.isSupport(funcType);
    }

    public AudioCapability getAudioCapability() {
        return mTvAudioApi.getAudioCapability();
    }

    /**
     * volume and gain are forwarded as separate values for one device and input pair;
     * getVolumeForDevice takes the same pair and returns a single int.
     */
    public void setVolumeForDevice(EnTCLAudioDeviceType deviceType, EnTCLAudioInputType inputType, int volume, int gain) {
        mSoundManager.setDeviceVolume(deviceType, inputType, volume, gain);
    }

    public int getVolumeForDevice(EnTCLAudioDeviceType deviceType, EnTCLAudioInputType inputType) {
        return mSoundManager.getDeviceVolume(deviceType, inputType);
    }

    /**
     * addr is forwarded with the device type; getMuteForDevice takes the same two values to read
     * the flag back.
     */
    public void setMuteForDevice(EnTCLAudioDeviceType deviceType, String addr, boolean enabled) {
        mSoundManager.setDeviceMuteEnabled(deviceType, addr, enabled);
    }

    public boolean getMuteForDevice(EnTCLAudioDeviceType deviceType, String addr) {
        return mSoundManager.isDeviceMuteEnabled(deviceType, addr);
    }

    /**
     * Returns an int, while getDevOutputEnable returns a boolean and takes no output mode.
     */
    public int setDevOutputEnable(EnTCLAudioDeviceType deviceType, boolean enabled, int outputMode) {
        return mSoundManager.setDeviceOutputEnable(deviceType, enabled, outputMode);
    }

    public boolean getDevOutputEnable(EnTCLAudioDeviceType deviceType) {
        return mSoundManager.getDeviceOutputEnable(deviceType);
    }
}
