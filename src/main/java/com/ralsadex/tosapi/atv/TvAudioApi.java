package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.common.AudioStreamInfo;
import com.ralsadex.tvmanager.vo.AudioCapability;
import com.ralsadex.tvmanager.vo.DtsStreamInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioFunctionType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLAudioType;
import com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType;
import com.ralsadex.tvmanager.vo.EnTCLDtsLogoType;
import com.ralsadex.tvmanager.vo.EnTCLDtsStreamType;
import com.ralsadex.tvmanager.vo.EnTCLSoundEffectType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;

import tvos.tv.TUtils;

/**
 * Audio functions of the TV, backed by native code.
 */

public class TvAudioApi {
    private static final String TAG = "TvAudioApi";
    /**
     * Created lazily by getInstance. The private constructor leaves getInstance as the only way to
     * obtain an instance.
     */
    private static TvAudioApi sInstance;

    private TvAudioApi() {
    }

    public static TvAudioApi getInstance() {
        if (sInstance == null) {
            synchronized (TvAudioApi.class) {
                if (sInstance == null) {
                    sInstance = new TvAudioApi();
                }
            }
        }

        return sInstance;
    }

    /**
     * read an audio config value by name
     * @param cfgName
     */
    private int getAudioCfg(final String cfgName) {
        // Config names are plain strings passed unchanged to native code. A getter and setter for
        // one setting must use the same name, as the pairs below do.
        return getAudioCfg_native(cfgName);
    }
    private native int getAudioCfg_native(String cfgName);

    /**
     * native code for open/close Ktv
     */
    private native int openKtv_native();
    private native int closeKtv_native();

    /**
     * native code for set  mute/unmute
     */
    private native int setMuteUi_native(boolean on);
    private native int getMuteUi_native();

    /**
     * native code for set key shift
     */
    private native int setKeyShift_native(boolean on, int value);

    /**
     * native code for set echo mode
     */
    private native int setEchoMode_native(boolean on, int selection);

    /**
     * native code for set MIC mute
     */
    private native int setMicrophoneMute_native(boolean mute);

    /**
     * native code for set/get the audio effect
     */
    private native boolean setAudSoundEffect_native(int soundEffectType, boolean on,int actCtrl);
    private native boolean getAudSoundEffect_native(int soundEffectType);

    /**
     * native code for set/get the configuration info of Dolby MS12 DAP settings
     */
    private native boolean setMS12Settings_native(int settingType, int value, int actCtrl);
    private native  int getMS12Settings_native(int settingType);

    /**
     * native code for set/get the Audio output device
     */
    private native int setAudDeviceOutputOnOff_native(int deviceType,
                                               int on, int delay_ms) ;
    private native int getAudDeviceOutputOnOff_native(int deviceType);

    /**
     * native code for get/set audio description type
     */
    private native boolean setAudioDescriptionType_native(int audioOutputDeviceType,
                                                          int audioDescriptionType,int actCtrl);
    private native int getAudioDescriptionType_native(int audioOutputDeviceType);

    /**
     * native code for set audio output device Mute
     */
    private native void setMuteForDevice_native(int deviceType, String reason,int on);
    private native int getMuteForDevice_native(int deviceType,String id);

    /**
     * native code for set/get audio output Volume
     */
    private native int  getVolumeForDevice_native(int deviceType,int inputType);
    private native void setVolumeForDevice_native(int deviceType,int inputType,int volume, int delayMs) ;

    /**
     * native code for get audio stream info
     */
    private native AudioStreamInfo getAudioStreamInfo_native();

    /**
     * native code for get HpPluginFlag
     */
    private native int getHpPluginFlag_native();

    /**
     * native code for get AudioLanguageInfo
     */
    private native TCLAudioLanguageInfo getAudioLanguageInfo_native();

    /**
     * native code for set/get Spdif DDP mode
     */
    private native boolean setSpdifDdpMode_native(boolean on, int actCtrl);
    private native boolean getSpdifDdpMode_native();

    /**
     * native code for get Audio format
     */
    private native TCLAudioFormat getAudioFormat_native();

    /**
     * native code for get DtsStreamInfo
     */
    private native int getDtsStreamInfo_native();

    /**
     * native code for get StereoIs5p1Channel
     */
    private native int getStereoIs5p1Channel_native();

    /**
     * native code to get/set audio system option
     */
    private native int getAudioSystemOption_native(int type);
    private native int setAudioSystemOption_native(int type, int value , int actCtrl);

    /**
     * native code for obtain/stop Mic data
     */
    private native int  obtainMicData_native(String data);
    private native int  stopObtainMicData_native(String data);

    /**
     * native code for get audio capability,contain audMinDelayTime and audMaxDelayTime
     */
    private native int getAudioCapability_native();

    /**
     * native code for reset Sound Settings
     */
    private native boolean resetSoundSettings_native();

    /**
     * native code to query whether an audio function is supported
     */
    private native boolean isSupport_native(int functionType);

    /**
     * set MIC Audio supervisor mute on or off
     * @param isMute true: MIC mute
     */
    public int setMicrophoneMute(boolean isMute) {
        return setMicrophoneMute_native(isMute);
    }

    /**
     * get Audio Capability
     * @return AudioCapability object contains audMinDelayTime and audMaxDelayTime
     */
    public AudioCapability getAudioCapability() {
        AudioCapability ac = null;
        // The native result packs two 16-bit values: the min delay in the high half and the max
        // delay in the low half. A result of -1 means no capability, and the method then returns
        // null.
        final int res = getAudioCapability_native();
        if (res != -1) {
            ac = new AudioCapability();
            //get the min & max delay time from hal
            ac.audMinDelayTime = (short)(((0xffff << 16) & res) >> 16);
            ac.audMaxDelayTime = (short)((0xffff) & res);
            TUtils.logd(TAG,"audMinDelayTime=" + ac.audMinDelayTime + ", audMaxDelayTime=" + ac.audMaxDelayTime);
        }
        return ac;
    }

    /**
     * get audio system option.
     */
    public int getAudioSystemOption(int option) {
        return getAudioSystemOption_native(option);
    }

    /**
     * set audio system option.
     */
    public int setAudioSystemOption(int option, int value, EnTCLActCtrl ctrl) {
        // Every enum argument in this class reaches native code as its ordinal. Reordering or
        // inserting constants in these enums changes the numbers native code receives. A null enum
        // throws NullPointerException before the native call.
        return setAudioSystemOption_native(option, value, ctrl.ordinal());
    }

    /**
     * query whether an audio function is supported
     */
    public boolean isSupport(EnTCLAudioFunctionType functionType) {
        return isSupport_native(functionType.ordinal());
    }
    /**
     * set audio sound effect
     */
    public boolean setAudSoundEffect(EnTCLSoundEffectType soundEffectType,boolean isOn,EnTCLActCtrl ctrl) {
        return setAudSoundEffect_native(soundEffectType.ordinal(),isOn,ctrl.ordinal());
    }

    /**
     * get sound effect type
     */
    public boolean getAudSoundEffect(EnTCLSoundEffectType soundEffectType){
        return getAudSoundEffect_native(soundEffectType.ordinal());
    }

    /**
     * For ms12-dap setting
     */
    public boolean setMS12Settings(EnTCLDoblyMS12SettingType ms12SettingType,int value,EnTCLActCtrl ctrl){
        return setMS12Settings_native(ms12SettingType.ordinal(),value, ctrl.ordinal());
    }

    /**
     * For ms12-dap setting
     */
    public  int getMS12Settings(EnTCLDoblyMS12SettingType ms12SettingType){
        return getMS12Settings_native(ms12SettingType.ordinal());
    }

    /**
     * set/get audio output device
     */
    public int setAudDeviceOutputEnable(EnTCLAudioDeviceType dev,boolean  enable,int delay_ms ){
        TUtils.logd(TAG, "setDeviceOutputEnable dev=" + dev + "enabled=" + enable);
        // The native side receives 1 for enable and 0 for disable.
        return setAudDeviceOutputOnOff_native(dev.ordinal(),enable ? 1 : 0, delay_ms);
    }

    public int getAudDeviceOutputEnable(EnTCLAudioDeviceType dev){
        TUtils.logd(TAG, "setDeviceOutputEnable ");
        return getAudDeviceOutputOnOff_native(dev.ordinal());
    }

    /**
     * get/set audio description type
     */
    public  boolean setAudioDescriptionType(EnTCLAudioDeviceType dev,int value,EnTCLActCtrl ctrl){
        return setAudioDescriptionType_native(dev.ordinal(),value,ctrl.ordinal());
    }

    public int getAudioDescriptionType(EnTCLAudioDeviceType dev){
        return getAudioDescriptionType_native(dev.ordinal());
    }

    /**
     * set/get mute for device
     */
    public void  setMuteForDevice(EnTCLAudioDeviceType dev,String id,boolean enable){
        setMuteForDevice_native(dev.ordinal(),id,enable ? 1 : 0);
    }
    public int getMuteForDevice(EnTCLAudioDeviceType dev,String id){
        return getMuteForDevice_native(dev.ordinal(),id);
    }

    /**
     * interface for set MUTE
     * @param isMute true: mute false:unmute
     */
    public int setMuteUi(boolean isMute) {
        return setMuteUi_native(isMute);
    }

    public int getMuteUi() {
        return getMuteUi_native();
    }

    /**
     *interface to set KeyShift
     */
    public int setKeyShift(boolean enabled,int selection) {
        return setKeyShift_native(enabled,selection);
    }

    /**
    *interface to set ECHO
    */
    public int setEchoMode(boolean on, int selection) {
        return  setEchoMode_native(on, selection);
    }

    /**
     * set/get TCLAudioLanguageInfo
     */
    public TCLAudioLanguageInfo getAudioLanguageInfo(){
        return getAudioLanguageInfo_native();
    }
      public int setAudioLanguageInfo(final int value) {
        // This writes through the named config store, while getAudioLanguageInfo reads a separate
        // native object.
        return setAudioCfg("grp_audio_language_info",value);
    }

    /**
     * get TCLAudioStreamInfo
     */
    public TCLAudioStreamInfo getAudioStreamInfo(){
        // Returns null when native code gives no stream info. Otherwise it returns a new object
        // whose filled fields depend on the stream type.
        TCLAudioStreamInfo streamInfo = new TCLAudioStreamInfo();
        final AudioStreamInfo nativeInfo = getAudioStreamInfo_native();
        if(nativeInfo != null) {
            int type = nativeInfo.audioType;
            // A native type outside 0..values().length-1 falls back to NORMAL instead of throwing.
            streamInfo.audioType = (type < EnTCLAudioType.values().length && type >= 0) ? EnTCLAudioType.values()[type] : EnTCLAudioType.EN_TCL_AUDIO_TYPE_NORMAL;
            if(streamInfo.audioType == EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY){
                // isAtmos is copied only for Dolby streams. Other types leave it unset by this
                // method.
                streamInfo.isAtmos = nativeInfo.isAtmos;
            }else if(streamInfo.audioType == EnTCLAudioType.EN_TCL_AUDIO_TYPE_DTS){
                 // With n logo constants, native values 0..n-2 map to constants 1..n-1; for
                 // example, 0 gives values()[1]. Anything else gives the DTS logo. DTS returns
                 // early, so audioFormat is never filled for DTS streams.
                 type = nativeInfo.dtsLogoType;
                 // native logo type is shifted by one against the enum
                 streamInfo.dtsLogoType = (type < EnTCLDtsLogoType.values().length - 1 && type >= 0) ?
                 EnTCLDtsLogoType.values()[type + 1] : EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS;
                 return streamInfo;
            }
            // Reached for every non-DTS type, including the NORMAL fallback.
            streamInfo.audioFormat = nativeInfo.audioFormat;
        }else{
           TUtils.logd(TAG, "getAudioStreamInfo error");
           return null;
        }
        return streamInfo;
    }

    /**
     * get HpPluginFlag
     */
    public int getHpPluginFlag(){
        return getHpPluginFlag_native();
    }

    /**
     * set/get Spdif DDP mode
     */
    public boolean setSpdifDdpMode(boolean on,EnTCLActCtrl ctrl){
        return setSpdifDdpMode_native(on,ctrl.ordinal());
    }
     public boolean getSpdifDdpMode(){
        return getSpdifDdpMode_native();
    }

    /**
     * get  Audio format
     */
    public TCLAudioFormat getAudioFormat(){
        return getAudioFormat_native();
    }

     /**
     * get  DtsStreamInfo
     */
    public DtsStreamInfo getDtsStreamInfo(){
        // Same packing style as getAudioCapability, but here the low 16 bits are the logo index
        // and the high 16 bits the stream-type index. A result of -1 yields null.
        final int res = getDtsStreamInfo_native();
            DtsStreamInfo dsi = null;
            if (res != -1) {
                dsi = new DtsStreamInfo();
                // get the DtsLogo & DtsStreamType from hal
                dsi.logoType = EnTCLDtsLogoType.values()[((0xffff) & res)];
                // The >> is arithmetic, so a high half of 0x8000 or above becomes a negative index
                // and also throws.
                dsi.streamType = EnTCLDtsStreamType.values()[((0xffff << 16) & res) >> 16];

                TUtils.logd(TAG,"logoType=" + dsi.logoType + ", streamType=" + dsi.streamType);
            }
            return dsi;
    }

    /**
     * get  StereoIs5p1Channel
     */
    public int getStereoIs5p1Channel(){
        return  getStereoIs5p1Channel_native();
    }

    /**
     * set/get sound EQ config value
     */
    public void setSoundEqType(EnTCLAudioEqType audioEqType, int value) {
        // Only the five listed bands have config names. Any other band is ignored and nothing is
        // written.
        String key =null;
        switch(audioEqType){
        case EN_TCL_100HZ:
            key = "grp_audio_eq_100HZ_type";
            break;
        case EN_TCL_300HZ:
            key = "grp_audio_eq_300HZ_type";
            break;
         case EN_TCL_1KHZ:
            key = "grp_audio_eq_1KHZ_type";
            break;
        case EN_TCL_3KHZ:
            key = "grp_audio_eq_3KHZ_type";
            break;
        case EN_TCL_10KHZ:
            key = "grp_audio_eq_10KHZ_type";
            break;
        default:
        break;
    }
        if(key!=null){
            setAudioCfg(key, value);
        }
    }
    /**
     * Uses the same band-to-name table as setSoundEqType, so the two switches must stay in step.
     * An unlisted band returns -1 without reading config.
     */
    public int getSoundEqType(EnTCLAudioEqType audioEqType) {
        String key =null;
        switch(audioEqType){
        case EN_TCL_100HZ:
            key = "grp_audio_eq_100HZ_type";
            break;
        case EN_TCL_300HZ:
            key = "grp_audio_eq_300HZ_type";
            break;
         case EN_TCL_1KHZ:
            key = "grp_audio_eq_1KHZ_type";
            break;
        case EN_TCL_3KHZ:
            key = "grp_audio_eq_3KHZ_type";
            break;
        case EN_TCL_10KHZ:
            key = "grp_audio_eq_10KHZ_type";
            break;
        default:
        break;
    }
        return((key!=null) ?  getAudioCfg(key) : (-1));
    }
    /**
     * set/get volume config value
     */
    public int setVolume(final int valume){
        return setAudioCfg("grp_audio_volume", valume);
    }

    public int getVolume(){
        return  getAudioCfg("grp_audio_volume");
    }

    /**
     * set/get mute config value
     */
    public int setAudioMuteEnabled(final boolean on){
        // Booleans are stored as 1 or 0 in the config store. The matching int getters return the
        // raw stored value.
        return setAudioCfg("grp_audio_mute", on ? 1 : 0);
    }

    public int getAudioMuteEnabled(){
        return getAudioCfg("grp_audio_mute");
    }
    /**
     * set/get spdif delay config value
     */
    public int getAudioSpdifDelay(){
        return getAudioCfg("grp_audio_spdif_delay");
    }
    public int setAudioSpdifDelay(final int time) {
        return setAudioCfg("grp_audio_spdif_delay",time);
    }

    /**
     * set/get audio SoundScene config value
     */
    public int getSoundScene(){
        return getAudioCfg("grp_audio_audio_scene");
    }
    public int setSoundScene(final int val){
        return setAudioCfg("grp_audio_audio_scene", val);
    }

    /**
     * set/get  wideStereo config value
     */
    public int getSoundWideStereo(){
        return getAudioCfg("grp_audio_wide_stereo");
    }
    public int setSoundWideStereo(final int val){
        return setAudioCfg("grp_audio_wide_stereo", val);
    }

    /**
     * set/get balance config value
     */
    public int getBalance(){
        return getAudioCfg("grp_audio_balance");
    }
    public int setBalance(final int val){
        return setAudioCfg("grp_audio_balance", val);
    }

    /**
     * set/get VirtualBass config value
     */
    public int getVirtualBassEnabled(){
        return  getAudioCfg("grp_audio_virtual_bass");
    }
    public int setVirtualBassEnabled(final boolean on){
        return setAudioCfg("grp_audio_virtual_bass", on ? 1 : 0);
    }

    /**
     * set/get SRS config value
     */
    public int getSRSEnabled() {
        return getAudioCfg("grp_audio_srs");
    }
    public int setSRSEnabled(final boolean on){
        return setAudioCfg("grp_audio_srs",on ? 1 : 0);
    }

    /**
     * set/get AVC config value
     */
    public int getAvcEnabled() {
        return getAudioCfg("grp_audio_avc_volume");
    }
    public int setAvcEnabled(final boolean on) {
        return setAudioCfg("grp_audio_avc_volume",on ? 1 : 0);
    }
    /**
     * set/get AudioMode config value
     */
    public int getAudioMode() {
        return getAudioCfg("grp_audio_audio_mode");
    }
    public int setAudioMode(final int val){
        return setAudioCfg("grp_audio_audio_mode", val);
    }

    /**
     * set/get DTV stereo sound mode config value
     */
    public int getAudioDtvStereoSoundMode() {
        return getAudioCfg("grp_audio_dtv_stereo_sound_mode");
    }
    public int setAudioDtvStereoSoundMode(final int val){
        return setAudioCfg("grp_audio_dtv_stereo_sound_mode", val);
    }

    /**
     * set audio format config value
     */
    public int setAudioFormat(final int val){
        return setAudioCfg("grp_audio_audio_format", val);
    }

    /**
     * set/get dtv audio delay config value
     */
    public int getDtvAudioDelay() {
        return getAudioCfg("grp_audio_dtv_audio_delay");
    }
    public int setDtvAudioDelay(final int val){
        return setAudioCfg("grp_audio_dtv_audio_delay",val);
    }

    /**
     * set/get audio speaker enabled or disabled config value
     */
    public int getAudioSpeakerEnabled() {
        return getAudioCfg("grp_audio_speaker");
    }
    public int setAudioSpeakerEnabled(final boolean on){
        return setAudioCfg("grp_audio_speaker",on?1:0);
    }

    /**
     * set/get audio description enabled of disabled config value
     */
    public int getAudioDescriptionEnabled() {
        return getAudioCfg("grp_audio_description");
    }
    public int setAudioDescriptionEnabled(final boolean on) {
       return setAudioCfg("grp_audio_description",on?1:0);
    }

    /**
     * set/get audio description mix level config value
     */
    public int getAudioDescriptionMixLevel(){
        return getAudioCfg("grp_audio_description_mix_level");
    }
    public int setAudioDescriptionMixLevel(final int val){
        return setAudioCfg("grp_audio_description_mix_level",val);
    }

    /**
     * set/get dolby atmos enabled of disabled config value
     */
    public int setAtmosEnabled(final boolean on) {
        return setAudioCfg("grp_audio_atmos_enabled", on ? 1 : 0);
    }
    public boolean getAtmosEnabled() {
        // Any positive stored value counts as enabled. Zero and negative values read as disabled.
        return getAudioCfg("grp_audio_atmos_enabled")>0 ? true : false;
    }

    /**
     * set/get spdif Out Mode config value
     */
    public int setSpdifOutMode(final int val){
        return setAudioCfg("grp_audio_spdif_out", val);
    }
    public int getSpdifOutMode(){
        return getAudioCfg("grp_audio_spdif_out");
    }

    /**
     * write an audio config value by name
     */
    private int setAudioCfg(final String cfgName, final int value) {
        return setAudioCfg_native(cfgName, value);
    }
    private native int setAudioCfg_native(String cfgName, int cfgValue);

    /**
     * interface for set volume for device
     */
    public void setVolumeForDevice(EnTCLAudioDeviceType audioOutputDeviceType,
            EnTCLAudioInputType audioInputType, int volume,int delay_ms){
        setVolumeForDevice_native(audioOutputDeviceType.ordinal(),audioInputType.ordinal(),volume,delay_ms);
    }

    public int getVolumeForDevice(EnTCLAudioDeviceType audioOutputDeviceType,
            EnTCLAudioInputType audioInputType){
        return getVolumeForDevice_native(audioOutputDeviceType.ordinal(),audioInputType.ordinal());
    }

    /**
     *interface to get Max Volume
     */
    public int getMaxVolume() {
        return getAudioCfg("grp_audio_max_volume");
    }

    /**
     *interface to set Max Volume
     */
    public int setMaxVolume(int volume) {
        return setAudioCfg("grp_audio_max_volume", volume);
    }

    /**
     * ktvType 0: mp3 volume, 1: mic volume
     */
    public int getKtvVolume(int ktvType){
        // Only 0 and 1 are valid types. Any other type returns 0, which looks the same as a stored
        // volume of 0.
        switch(ktvType){
            case 0:
                return getAudioCfg("grp_audio_mp3_volume");
            case 1:
                return getAudioCfg("grp_audio_mic_volume");
            default:
                break;
        }
        return 0;
    }

    public int setKtvVolume(int ktvType,int volume){
         // An unknown type returns -1 without writing config.
         switch(ktvType){
            case 0:
                return  setAudioCfg("grp_audio_mp3_volume", volume);
            case 1:
                return   setAudioCfg("grp_audio_mic_volume", volume);
            default:
             break;
           }
       return -1;
    }

    /**
     * obtain/stop  mic data
     */
    public int obtainMicData(String spdifStream){
        return obtainMicData_native(spdifStream);
    }

    public int stopObtainMicData(String spdifStream){
        return stopObtainMicData_native(spdifStream);
    }

    /**
     * reset the sound settings
     */
    public boolean resetSoundSettings() {
        return resetSoundSettings_native();
    }

}
