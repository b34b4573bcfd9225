// Stand-in for the TV chip: the native methods of com.ralsadex.tosapi's TvAudioApi (device stand-in).
package standin.device;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tosapi.common.AudioStreamInfo;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the sound natives of TvAudioApi: sound settings by config name, per-device
 * volume, mute and output, effects, and the audio stream of the playing channel (on-air.csv's
 * audio column). The amplifier's delay range is 20 to 250 ms. It plays Dolby Atmos and DTS and has
 * audio description; the karaoke (KTV) microphone settings are kept. No headphone is plugged.
 */
@Implements(value = TvAudioApi.class, isInAndroidSdk = false)
public class ShadowTvAudioApi {
    private static final int MIN_DELAY_MS = 20;
    private static final int MAX_DELAY_MS = 250;
    private static final int AUDIO_DOLBY = 1;
    private static final int AUDIO_DTS = 2;
    /** EnTCLAudioFunctionType: Atmos, DTS and audio description, all supported. */
    private static final int AUDIO_FUNCTIONS = 3;

    @Implementation
    protected int setAudioCfg_native(String name, int value) {
        return Device.put("audio." + name, value);
    }

    @Implementation
    protected int getAudioCfg_native(String name) {
        return Device.getInt("audio." + name);
    }

    @Implementation
    protected boolean resetSoundSettings_native() {
        Device.config().keySet().removeIf(k -> k.startsWith("audio."));
        return true;
    }

    /** min delay in the high 16 bits, max delay in the low 16 bits */
    @Implementation
    protected int getAudioCapability_native() {
        return (MIN_DELAY_MS << 16) | MAX_DELAY_MS;
    }

    private static Device.Service playing() {
        return Device.service(Device.channel(Device.playing()));
    }

    @Implementation
    protected AudioStreamInfo getAudioStreamInfo_native() {
        Device.Service s = playing();
        if (s == null) {
            return null;
        }
        AudioStreamInfo info = new AudioStreamInfo();
        info.audioType = s.audioType;
        info.isAtmos = s.audioType == AUDIO_DOLBY && s.hd;
        info.dtsLogoType = s.audioType == AUDIO_DTS ? 0 : -1;
        info.audioFormat = 48000;
        return info;
    }

    /** stream type (1 core) in the high 16 bits, logo (1 DTS) in the low; -1 without DTS audio */
    @Implementation
    protected int getDtsStreamInfo_native() {
        Device.Service s = playing();
        return s != null && s.audioType == AUDIO_DTS ? (1 << 16) | 1 : -1;
    }

    @Implementation
    protected TCLAudioFormat getAudioFormat_native() {
        TCLAudioFormat f = new TCLAudioFormat();
        f.audioformat_set_idx = Device.getInt("audio.grp_audio_audio_format");
        return f;
    }

    @Implementation
    protected TCLAudioLanguageInfo getAudioLanguageInfo_native() {
        return playing() == null ? null : new TCLAudioLanguageInfo();
    }

    @Implementation
    protected int setMuteUi_native(boolean on) {
        return Device.put("mute_ui", on);
    }

    @Implementation
    protected int getMuteUi_native() {
        return Device.getInt("mute_ui");
    }

    @Implementation
    protected void setVolumeForDevice_native(int device, int input, int volume, int delay) {
        Device.put("volume_" + device + "_" + input, volume);
    }

    @Implementation
    protected int getVolumeForDevice_native(int device, int input) {
        return Device.getInt("volume_" + device + "_" + input);
    }

    @Implementation
    protected void setMuteForDevice_native(int device, String reason, int on) {
        Device.put("mute_" + device + "_" + reason, on);
    }

    @Implementation
    protected int getMuteForDevice_native(int device, String reason) {
        return Device.getInt("mute_" + device + "_" + reason);
    }

    @Implementation
    protected int setAudDeviceOutputOnOff_native(int device, int on, int delay) {
        return Device.put("output_" + device, on);
    }

    @Implementation
    protected int getAudDeviceOutputOnOff_native(int device) {
        return Device.getInt("output_" + device);
    }

    @Implementation
    protected boolean setAudSoundEffect_native(int effect, boolean on, int ctrl) {
        Device.put("effect_" + effect, on);
        return true;
    }

    @Implementation
    protected boolean getAudSoundEffect_native(int effect) {
        return Device.getBool("effect_" + effect);
    }

    @Implementation
    protected boolean setMS12Settings_native(int setting, int value, int ctrl) {
        Device.put("ms12_" + setting, value);
        return true;
    }

    @Implementation
    protected int getMS12Settings_native(int setting) {
        return Device.getInt("ms12_" + setting);
    }

    @Implementation
    protected boolean setAudioDescriptionType_native(int device, int type, int ctrl) {
        Device.put("ad_type_" + device, type);
        return true;
    }

    @Implementation
    protected int getAudioDescriptionType_native(int device) {
        return Device.getInt("ad_type_" + device);
    }

    @Implementation
    protected boolean setSpdifDdpMode_native(boolean on, int ctrl) {
        Device.put("spdif_ddp", on);
        return true;
    }

    @Implementation
    protected boolean getSpdifDdpMode_native() {
        return Device.getBool("spdif_ddp");
    }

    @Implementation
    protected int setAudioSystemOption_native(int option, int value, int ctrl) {
        return Device.put("audio_option_" + option, value);
    }

    @Implementation
    protected int getAudioSystemOption_native(int option) {
        return Device.getInt("audio_option_" + option);
    }

    @Implementation
    protected boolean isSupport_native(int functionType) {
        return functionType >= 0 && functionType < AUDIO_FUNCTIONS;
    }

    /** @return 1 a headphone is plugged, 0 not */
    @Implementation
    protected int getHpPluginFlag_native() {
        return Device.getInt("headphone_plugged");
    }

    /** @return 1 the playing channel's audio is 5.1 (Dolby or DTS), 0 not */
    @Implementation
    protected int getStereoIs5p1Channel_native() {
        Device.Service s = playing();
        return s != null && (s.audioType == AUDIO_DOLBY || s.audioType == AUDIO_DTS) ? 1 : 0;
    }

    @Implementation
    protected int openKtv_native() {
        return Device.put("ktv", true);
    }

    @Implementation
    protected int closeKtv_native() {
        return Device.put("ktv", false);
    }

    @Implementation
    protected int setEchoMode_native(boolean on, int value) {
        Device.put("ktv_echo_on", on);
        return Device.put("ktv_echo", value);
    }

    @Implementation
    protected int setKeyShift_native(boolean on, int value) {
        Device.put("ktv_key_shift_on", on);
        return Device.put("ktv_key_shift", value);
    }

    @Implementation
    protected int setMicrophoneMute_native(boolean mute) {
        return Device.put("mic_mute", mute);
    }

    /** The microphone's data goes to the named stream until stopped. */
    @Implementation
    protected int obtainMicData_native(String stream) {
        return Device.put("mic_data", stream);
    }

    @Implementation
    protected int stopObtainMicData_native(String stream) {
        Device.config().remove("mic_data");
        return 0;
    }
}
