/*
 * A single per-process instance, created by a synchronized getInstance, keeps the context of the
 * first call; TManager.getCommonManager hands it out. Each property-backed setting stores an enum
 * constant's ordinal under the prefix. Reading converts the number back with TUtils.toEnum, which
 * gives null for a stored number outside the enum. A property that was never set reads as 0, the
 * first constant. Ints from TvVideoApi are mapped the same way, so most enum getters here can
 * return null.
 */
package tvos.tv;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemProperties;
import android.view.SurfaceHolder;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAudioType;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLBridgeTiming;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.EnTosSourceBootInput;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

/**
 * Input sources, signal and system state. Sources, signal, screen, boot source and audio come from
 * the chip (TvVideoApi, TvPlayerApi, TvAudioApi); the system choices that the chip keeps no native
 * for (location, project type, children mode, source names, languages, EDID versions...) are
 * persistent system properties "persist.sys.tv.*", holding enum ordinals.
 */
public class TCommonManager {
    /**
     * Each key is this prefix plus a short name; for example, "location" becomes
     * persist.sys.tv.location.
     */
    private static final String PROPERTY_PREFIX = "persist.sys.tv.";
    private static TCommonManager sInstance;
    /**
     * The video and audio APIs are taken once per instance; TvPlayerApi is looked up again on each
     * signal query.
     */
    private final TvVideoApi mTvVideoApi = TvVideoApi.getInstance();
    private final TvAudioApi mTvAudioApi = TvAudioApi.getInstance();
    private final Context mContext;

    private TCommonManager(Context context) {
        mContext = context;
    }

    public static synchronized TCommonManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TCommonManager(context);
        }
        return sInstance;
    }

    /**
     * Returns def when the property is unset or is not an integer.
     */
    private static int get(String name, int def) {
        return SystemProperties.getInt(PROPERTY_PREFIX + name, def);
    }

    /**
     * Stores the value as a decimal string, which get() parses back.
     */
    private static void set(String name, int value) {
        SystemProperties.set(PROPERTY_PREFIX + name, String.valueOf(value));
    }

    /**
     * Relies on the HDMI constants of EnTCLInputSource being declared in one run from HDMI1 to
     * HDMI4, since any constant between them also counts. A null source is never HDMI.
     */
    private static boolean isHdmi(EnTCLInputSource source) {
        return source != null && source.compareTo(EnTCLInputSource.EN_TCL_HDMI1) >= 0
                && source.compareTo(EnTCLInputSource.EN_TCL_HDMI4) <= 0;
    }

    /* ---------- sources and signal ---------- */

    public EnTCLInputSource getCurrentInputSource() {
        // Null when the chip reports a number that matches no EnTCLInputSource constant.
        return TUtils.toEnum(EnTCLInputSource.values(), mTvVideoApi.getCurrentInputSource());
    }

    public EnTCLInputSource getCurrentChangeFinishSource() {
        return TUtils.toEnum(EnTCLInputSource.values(), mTvVideoApi.getCurrentChangeFinishSource());
    }

    public EnTCLInputSource getLastestSavedSource() {
        return TUtils.toEnum(EnTCLInputSource.values(), mTvVideoApi.getLastestSavedSource());
    }

    public EnTCLSourceName getInputSourceName(EnTCLInputSource source) {
        // The key holds the source's ordinal, for example source_name_5 for ordinal 5. A null
        // source throws NullPointerException, and an unset key gives the first EnTCLSourceName.
        return TUtils.toEnum(EnTCLSourceName.values(), get("source_name_" + source.ordinal(), 0));
    }

    public void setInputSourceName(EnTCLInputSource source, EnTCLSourceName name) {
        set("source_name_" + source.ordinal(), name.ordinal());
    }

    /** The tuners are built in; another input counts as plugged while it is shown with a signal. */
    public boolean isInserted(EnTCLInputSource source) {
        if (source == EnTCLInputSource.EN_TCL_ATV || source == EnTCLInputSource.EN_TCL_DTV) {
            return true;
        }
        // Any source other than the two tuners reads false unless it is the one shown, because
        // only the shown source's signal can be asked.
        return source == getCurrentInputSource()
                && getSignalStatus(EnTCLWindow.EN_TCL_MAIN) != EnTCLSignalStatus.EN_TCL_NO_SIGNAL;
    }

    /** The chip reports the signal of the shown source; the window is not told apart. */
    public EnTCLSignalStatus getSignalStatus(EnTCLWindow window) {
        return TvPlayerApi.getInstance().getSignalStatus();
    }

    public boolean isSignalStable(EnTCLWindow window) {
        // Only EN_TCL_STABLE counts; every other status, and a null from the chip, gives false.
        return getSignalStatus(window) == EnTCLSignalStatus.EN_TCL_STABLE;
    }

    public boolean isHdmiMode() {
        return isHdmi(getCurrentInputSource());
    }

    public boolean isCurrentSourceItv() {
        EnTCLInputSource source = getCurrentInputSource();
        return source == EnTCLInputSource.EN_TCL_ATV || source == EnTCLInputSource.EN_TCL_DTV;
    }

    /* ---------- HDMI EDID ---------- */

    /** A bit per EnTCLEdidVersion ordinal that the input offers; 0 for an input without EDID. */
    public int getHdmiEdidVersionSupport(EnTCLInputSource source) {
        // The mask sets one low bit for each EnTCLEdidVersion constant. For example, three
        // versions give (1 << 3) - 1 = 7, binary 111, so every HDMI input offers every version.
        return isHdmi(source) ? (1 << EnTCLEdidVersion.values().length) - 1 : 0;
    }

    /** The EnTCLEdidVersion ordinal the input announces, -1 for an input without EDID. */
    public int getHdmiEdidVer(EnTCLInputSource source) {
        // An HDMI input whose key was never set reports ordinal 0, the first version.
        return isHdmi(source) ? get("edid_" + source.ordinal(), 0) : -1;
    }

    public boolean setHdmiEdidVer(EnTCLInputSource source, EnTCLEdidVersion version) {
        // A source that is not HDMI gets false, and nothing is stored. For HDMI, the choice is
        // recorded only as a property here; TvVideoApi is not called.
        if (!isHdmi(source)) {
            return false;
        }
        set("edid_" + source.ordinal(), version.ordinal());
        return true;
    }

    /* ---------- AV input and boot source ---------- */

    public EnTCLAvVideoInput getAvVideoInput() {
        return TUtils.toEnum(EnTCLAvVideoInput.values(), get("av_input", 0));
    }

    public void setAvVideoInput(EnTCLAvVideoInput input) {
        set("av_input", input.ordinal());
    }

    public void setBootSource(EnTosSourceBootInput source) {
        // The ordinal goes straight to the chip, so the order of EnTosSourceBootInput must match
        // the numbering TvVideoApi expects.
        mTvVideoApi.setBootInput(source.ordinal());
    }

    /* ---------- children mode ---------- */

    public boolean getChildrenMode() {
        // Any stored non-zero value means on; unset means off.
        return get("children_mode", 0) != 0;
    }

    public void setChildrenMode(boolean on) {
        set("children_mode", on ? 1 : 0);
    }

    public boolean getSupportChildrenMode() {
        // This is a read-only build property outside the persist.sys.tv. prefix; it is false when
        // missing.
        return SystemProperties.getBoolean("ro.tv.children_mode", false);
    }

    /** Shows or hides the picture while children mode holds it back. */
    public void enableSignalForChildrenMode(boolean enable) {
        // The flag is inverted: true unmutes the picture at the user mute level, and false mutes
        // it.
        mTvVideoApi.setPictureVideoMute(EnTCLVideoMuteLevel.EN_TCL_MUTE_BY_USER, !enable);
    }

    /* ---------- audio ---------- */

    /** From the playing stream: Dolby with Atmos is Dolby Digital Plus; none without a stream. */
    public EnTCLDolbyAudioInfo getDolbyAudioInfo() {
        TCLAudioStreamInfo info = mTvAudioApi.getAudioStreamInfo();
        // A null stream, or any type other than EN_TCL_AUDIO_TYPE_DOBLY, gives EN_TCL_DOLBY_NONE
        // before isAtmos is read.
        if (info == null || info.audioType != EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY) {
            return EnTCLDolbyAudioInfo.EN_TCL_DOLBY_NONE;
        }
        return info.isAtmos ? EnTCLDolbyAudioInfo.EN_TCL_DOLBY_DIGITAL_PLUS : EnTCLDolbyAudioInfo.EN_TCL_DOLBY_DIGITAL;
    }

    public EnTCLAudioChannel getDtvAudioChannel() {
        return TUtils.toEnum(EnTCLAudioChannel.values(), get("dtv_audio_channel", 0));
    }

    public void setDtvAudioChannel(EnTCLAudioChannel channel) {
        set("dtv_audio_channel", channel.ordinal());
    }

    /** Null while no programme plays. */
    public AudioLangInfo getDtvAudioLangInfo() {
        // Only whether the chip's answer is null is used. A non-null answer yields a fresh
        // AudioLangInfo built with no arguments, so none of the chip's data reaches the caller.
        return mTvAudioApi.getAudioLanguageInfo() == null ? null : new AudioLangInfo();
    }

    public void setDtvAudioLangInfo(int langIndex) {
        mTvAudioApi.setAudioLanguageInfo(langIndex);
    }

    public EnTCLLanguage getFirstAudioLanguage() {
        return TUtils.toEnum(EnTCLLanguage.values(), get("audio_language_1", 0));
    }

    public void setFirstAudioLanguage(EnTCLLanguage language) {
        set("audio_language_1", language.ordinal());
    }

    public EnTCLLanguage getSecondAudioLanguage() {
        return TUtils.toEnum(EnTCLLanguage.values(), get("audio_language_2", 0));
    }

    public void setSecondAudioLanguage(EnTCLLanguage language) {
        set("audio_language_2", language.ordinal());
    }

    /* ---------- system and display ---------- */

    public EnTCLLocation getLocation() {
        return TUtils.toEnum(EnTCLLocation.values(), get("location", 0));
    }

    public void setLocation(EnTCLLocation location) {
        set("location", location.ordinal());
    }

    public EnTCLProjectType getProjectType() {
        return TUtils.toEnum(EnTCLProjectType.values(), get("project_type", 0));
    }

    public EnTCLScreenMode getScreenModeStatus() {
        return TUtils.toEnum(EnTCLScreenMode.values(), mTvVideoApi.getScreenModeStatus());
    }

    public VideoInfo getVideoInfo() {
        // Delegates to the player proxy, whose single instance keeps the context of its own first
        // caller.
        return TvPlayerProxy.getInstance(mContext).getVideoInfo();
    }

    public EnTCLMemberServiceType getLastServiceType() {
        return TUtils.toEnum(EnTCLMemberServiceType.values(), get("last_service_type", 0));
    }

    public void setLastServiceType(EnTCLMemberServiceType type) {
        set("last_service_type", type.ordinal());
    }

    /** Puts the main video window where the surface is; false without a surface. */
    public boolean setDisplay(SurfaceHolder holder) {
        // Returns false for a null holder before touching the chip.
        if (holder == null) {
            return false;
        }
        Rect frame = holder.getSurfaceFrame();
        // Sends the surface frame's left, top, width and height for the main window; the result is
        // true only when the chip returns 0. For example, a 1920x1080 frame at 0,0 sends 0, 0,
        // 1920, 1080.
        return mTvVideoApi.scaleVideoWindow(EnTCLWindow.EN_TCL_MAIN.ordinal(), frame.left, frame.top, frame.width(), frame.height()) == 0;
    }

    public boolean setSignalBridgeTiming(EnTCLBridgeTiming timing) {
        set("bridge_timing", timing.ordinal());
        // Only the timing ordinal is recorded as a property, so this always returns true without
        // asking the chip.
        return true;
    }
}
