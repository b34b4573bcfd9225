/*
 * Passes sound settings from callers through to the shared TvAudioApi instance, with one lazily
 * created TSoundManager per process. Most getters and setters forward their argument or result
 * unchanged. Boolean setters report true only when the native status is exactly 0. Boolean getters
 * treat any nonzero value as true, except the 5.1-channel and headphone checks, which need a
 * positive value. Some setters return the raw int status and some return nothing, so a failure is
 * not visible to every caller.
 */
package tvos.tv.sound;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

import tvos.tv.TUtils;

/**
 * Sound settings over TvAudioApi. Flags are kept as 1 or 0 and read back as "not 0"; enums go down
 * as their ordinals and come back through TUtils.toEnum; a setter's int status 0 is success.
 */
public class TSoundManager {
    /**
     * Created on the first getInstance call; the method is synchronized so two threads racing on
     * that first call still share one instance.
     */
    private static TSoundManager sInstance;
    /**
     * Bound once when the singleton is built, so every call below goes through the same TvAudioApi
     * object.
     */
    private final TvAudioApi mTvAudioApi = TvAudioApi.getInstance();

    private TSoundManager() {
    }

    public static synchronized TSoundManager getInstance() {
        if (sInstance == null) {
            sInstance = new TSoundManager();
        }
        return sInstance;
    }

    public void setVolume(int volume) {
        mTvAudioApi.setVolume(volume);
    }

    public int getVolume() {
        return mTvAudioApi.getVolume();
    }

    public void setMaxVolume(int volume) {
        mTvAudioApi.setMaxVolume(volume);
    }

    public int getMaxVolume() {
        return mTvAudioApi.getMaxVolume();
    }

    public void setBalance(int balance) {
        mTvAudioApi.setBalance(balance);
    }

    public int getBalance() {
        return mTvAudioApi.getBalance();
    }

    /**
     * Status 0 means success; any other value, negative ones included, becomes false.
     */
    public boolean setSRSEnabled(boolean enabled) {
        return mTvAudioApi.setSRSEnabled(enabled) == 0;
    }

    public boolean isSRSEnabled() {
        // Any nonzero value, negative ones included, reads as enabled.
        return mTvAudioApi.getSRSEnabled() != 0;
    }

    public boolean setVirtualBassEnabled(boolean enabled) {
        return mTvAudioApi.setVirtualBassEnabled(enabled) == 0;
    }

    public boolean isVirtualBassEnabled() {
        return mTvAudioApi.getVirtualBassEnabled() != 0;
    }

    /**
     * The native status is dropped here, so a failed write cannot be told apart from a successful
     * one; setVolume, setSpeakerEnabled, setSoundMode and setDeviceVolume do the same.
     */
    public void setAvcEnabled(boolean enabled) {
        mTvAudioApi.setAvcEnabled(enabled);
    }

    public boolean isAvcEnabled() {
        return mTvAudioApi.getAvcEnabled() != 0;
    }

    /**
     * The level applies to the one EQ band that type selects, and getSoundEqType reads back that
     * same band.
     */
    public void setSoundEqType(EnTCLAudioEqType type, int level) {
        mTvAudioApi.setSoundEqType(type, level);
    }

    public int getSoundEqType(EnTCLAudioEqType type) {
        return mTvAudioApi.getSoundEqType(type);
    }

    /**
     * The scene goes down as its ordinal, so reordering EnTCLSoundScene changes which value the
     * native side receives.
     */
    public boolean setSoundScene(EnTCLSoundScene scene) {
        return mTvAudioApi.setSoundScene(scene.ordinal()) == 0;
    }

    public EnTCLSoundScene getSoundScene() {
        // The native int is mapped back to a constant by indexing into values(), the reverse of
        // the ordinal used by the setter.
        return TUtils.toEnum(EnTCLSoundScene.values(), mTvAudioApi.getSoundScene());
    }

    /**
     * The raw native status is returned here rather than turned into a boolean, so callers must
     * check it against 0 themselves.
     */
    public int setSoundWideStereo(int level) {
        return mTvAudioApi.setSoundWideStereo(level);
    }

    public int getSoundWideStereo() {
        return mTvAudioApi.getSoundWideStereo();
    }

    /**
     * The sound mode is stored through the native audio-mode call, and getSoundMode reads that
     * same value back.
     */
    public void setSoundMode(EnTCLSoundMode mode) {
        mTvAudioApi.setAudioMode(mode.ordinal());
    }

    public EnTCLSoundMode getSoundMode() {
        return TUtils.toEnum(EnTCLSoundMode.values(), mTvAudioApi.getAudioMode());
    }

    public int setDtvAudioDelay(int delay) {
        return mTvAudioApi.setDtvAudioDelay(delay);
    }

    public int getDtvAudioDelay() {
        return mTvAudioApi.getDtvAudioDelay();
    }

    /**
     * Forwards to the native audio S/PDIF delay pair, which getSpdifDelay also reads.
     */
    public int setSpdifDelay(int delay) {
        return mTvAudioApi.setAudioSpdifDelay(delay);
    }

    public int getSpdifDelay() {
        return mTvAudioApi.getAudioSpdifDelay();
    }

    /**
     * Sent as the enum ordinal; getSpdifOutMode turns the stored int back into the constant at
     * that index.
     */
    public boolean setSpdifOutMode(EnTCLSpdifType mode) {
        return mTvAudioApi.setSpdifOutMode(mode.ordinal()) == 0;
    }

    public EnTCLSpdifType getSpdifOutMode() {
        return TUtils.toEnum(EnTCLSpdifType.values(), mTvAudioApi.getSpdifOutMode());
    }

    public boolean setDescriptionEnabled(boolean enabled) {
        return mTvAudioApi.setAudioDescriptionEnabled(enabled) == 0;
    }

    public boolean isDescriptionEnabled() {
        return mTvAudioApi.getAudioDescriptionEnabled() != 0;
    }

    public int setDescriptionMixLevel(int level) {
        return mTvAudioApi.setAudioDescriptionMixLevel(level);
    }

    public int getDescriptionMixLevel() {
        return mTvAudioApi.getAudioDescriptionMixLevel();
    }

    public void setSpeakerEnabled(boolean enabled) {
        mTvAudioApi.setAudioSpeakerEnabled(enabled);
    }

    public boolean isSpeakerEnabled() {
        return mTvAudioApi.getAudioSpeakerEnabled() != 0;
    }

    public boolean setAudioMuteEnabled(boolean enabled) {
        return mTvAudioApi.setAudioMuteEnabled(enabled) == 0;
    }

    public boolean isAudioMuteEnabled() {
        return mTvAudioApi.getAudioMuteEnabled() != 0;
    }

    public boolean setMuteUiEnabled(boolean enabled) {
        return mTvAudioApi.setMuteUi(enabled) == 0;
    }

    public boolean isMuteUiEnabled() {
        return mTvAudioApi.getMuteUi() != 0;
    }

    /**
     * Only the DTV stereo mode is set here; the int goes down unchanged.
     */
    public int setStereoSoundMode(int mode) {
        return mTvAudioApi.setAudioDtvStereoSoundMode(mode);
    }

    public int getStereoSoundMode() {
        return mTvAudioApi.getAudioDtvStereoSoundMode();
    }

    public TCLAudioFormat getAudioFormat() {
        return mTvAudioApi.getAudioFormat();
    }

    /**
     * The mask goes down as one int and is returned as the raw status; getAudioFormat reads back a
     * TCLAudioFormat object instead of that mask.
     */
    public int setAudioFormat(int mask) {
        return mTvAudioApi.setAudioFormat(mask);
    }

    public TCLAudioLanguageInfo getLanguage() {
        return mTvAudioApi.getAudioLanguageInfo();
    }

    public int setLanguage(int flag) {
        return mTvAudioApi.setAudioLanguageInfo(flag);
    }

    /**
     * Uses > 0 rather than != 0, so a negative native value reads as not enabled.
     */
    public boolean is5p1ChannelEnabled() {
        return mTvAudioApi.getStereoIs5p1Channel() > 0;
    }

    public boolean isHpPluginEnabled() {
        return mTvAudioApi.getHpPluginFlag() > 0;
    }

    /**
     * The volume is set for one device and input pair, and delayMs is passed through unchanged.
     */
    public void setDeviceVolume(EnTCLAudioDeviceType device, EnTCLAudioInputType input, int volume, int delayMs) {
        mTvAudioApi.setVolumeForDevice(device, input, volume, delayMs);
    }

    public int getDeviceVolume(EnTCLAudioDeviceType device, EnTCLAudioInputType input) {
        return mTvAudioApi.getVolumeForDevice(device, input);
    }

    /**
     * The string id together with the device type picks what gets muted; isDeviceMuteEnabled needs
     * the same pair to read it back.
     */
    public void setDeviceMuteEnabled(EnTCLAudioDeviceType device, String id, boolean enabled) {
        mTvAudioApi.setMuteForDevice(device, id, enabled);
    }

    public boolean isDeviceMuteEnabled(EnTCLAudioDeviceType device, String id) {
        return mTvAudioApi.getMuteForDevice(device, id) != 0;
    }

    public int setDeviceOutputEnable(EnTCLAudioDeviceType device, boolean enabled, int delayMs) {
        return mTvAudioApi.setAudDeviceOutputEnable(device, enabled, delayMs);
    }

    /**
     * Despite its get prefix it returns a boolean, true for any nonzero native value.
     */
    public boolean getDeviceOutputEnable(EnTCLAudioDeviceType device) {
        return mTvAudioApi.getAudDeviceOutputEnable(device) != 0;
    }
}
