/*
 * A singleton bridge from Java to the native system-function layer. Simple settings are read and
 * written as ints under string keys through getFunctionCfg and setFunctionCfg, with on/off flags
 * stored as 1 or 0 and read back as true for any value above 0. Other calls go straight to their
 * own native method, with enum arguments reduced to ordinal(). Enum results are range-checked
 * against values() and fall back to a default. The instance is created lazily on the first
 * getInstance call, under a class-level lock.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tvmanager.vo.ClockTimeInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaveType;
import com.ralsadex.tvmanager.vo.EnTCLNetWakeupMode;
import com.ralsadex.tvmanager.vo.EnTCLNetworkNotify;
import com.ralsadex.tvmanager.vo.EnTCLPowerOffType;
import com.ralsadex.tvmanager.vo.EnTCLSuspendSupport;
import com.ralsadex.tvmanager.vo.EnTCLSuspendWorkMode;

/**
 * System functions: power and standby, clock, menu language, special modes, network wake-up and
 * HbbTV. Plain settings go through a named config store, as in TvAudioApi; enums travel as their
 * ordinals.
 */
public class TvFunctionApi {
    private static final String TAG = "TvFunctionApi";
    /**
     * The single instance; it stays null until the first getInstance call.
     */
    private static TvFunctionApi sInstance;

    private TvFunctionApi() {
    }

    public static TvFunctionApi getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check, made
        // under the lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (TvFunctionApi.class) {
                if (sInstance == null) {
                    sInstance = new TvFunctionApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the stored int for the key unchanged, so each caller decides whether it is a flag or
     * an ordinal.
     */
    private int getFunctionCfg(String cfgName) {
        return getFunctionCfg_native(cfgName);
    }

    /**
     * The native result is returned, but every setter in this class that calls it discards the
     * result.
     */
    private int setFunctionCfg(String cfgName, int value) {
        return setFunctionCfg_native(cfgName, value);
    }

    /* ---------- power and standby ---------- */

    public int cancelPowerOff() {
        return cancelPowerOff_native();
    }

    public int powerOff(EnTCLPowerOffType type) {
        // The native side receives only the ordinal, so reordering the EnTCLPowerOffType constants
        // changes which power-off is requested. A null type throws NullPointerException.
        return powerOff_native(type.ordinal());
    }

    /**
     * @return 0 - ready
     */
    public int readyForReboot() {
        return readyForReboot_native();
    }

    public int resetDefault() {
        return resetDefault_native();
    }

    /**
     * @return an EnTCLAutoStanbyMode ordinal
     */
    public int getAutoStandbyMode() {
        return getFunctionCfg("grp_function_auto_standby");
    }

    public void setAutoStandbyMode(int mode) {
        setFunctionCfg("grp_function_auto_standby", mode);
    }

    public boolean getPowerBacklightSate() {
        // Any value above 0 reads as on; 0 or a negative value reads as off.
        return getFunctionCfg("grp_function_power_backlight") > 0;
    }

    public void setPowerBacklight(boolean on) {
        // Stored as 1 or 0 so that the > 0 test in getPowerBacklightSate reads it back correctly.
        setFunctionCfg("grp_function_power_backlight", on ? 1 : 0);
    }

    public void setPowerOnBacklight(boolean on) {
        // Writes a different key from setPowerBacklight, and no getter in this class reads this
        // key.
        setFunctionCfg("grp_function_power_on_backlight", on ? 1 : 0);
    }

    public int getSystemEnergySave(EnTCLEnergySaveType type) {
        return getSystemEnergySave_native(type.ordinal());
    }

    /**
     * A native value outside the enum gives the normal work mode.
     */
    public EnTCLSuspendWorkMode powerSuspendGetCurrentWorkMode() {
        int index = powerSuspendGetCurrentWorkMode_native();
        EnTCLSuspendWorkMode[] modes = EnTCLSuspendWorkMode.values();
        // With n constants, an index from 0 to n-1 selects the constant at that position, while -1
        // or n falls back to EN_TCL_WORK_MODE_NORMAL. For example, with 3 constants a native 3
        // gives normal mode.
        return (index >= 0 && index < modes.length) ? modes[index] : EnTCLSuspendWorkMode.EN_TCL_WORK_MODE_NORMAL;
    }

    /**
     * A native value outside the enum reads as not supported.
     */
    public EnTCLSuspendSupport powerSuspendGetSupportMode() {
        int index = powerSuspendGetSupportMode_native();
        EnTCLSuspendSupport[] modes = EnTCLSuspendSupport.values();
        return (index >= 0 && index < modes.length) ? modes[index] : EnTCLSuspendSupport.EN_TCL_SUSPEND_NOT_SUPPORT;
    }

    public boolean powerSuspendGetStatus() {
        return powerSuspendGetStatus_native();
    }

    public boolean powerSuspendGetUsbDeviceStatus() {
        return powerSuspendGetUsbDeviceStatus_native();
    }

    /**
     * Sets and saves the suspend status; native 0 means success.
     */
    public boolean powerSuspendSetStatus(boolean wakeup) {
        // Any non-zero native result becomes false, and the actual code is lost. Callers that need
        // it, or need another act control, use powerSuspendSetStatus_v2.
        return powerSuspendSetStatus_v2(wakeup, EnTCLActCtrl.EN_TCL_SET_AND_SAVE.ordinal()) == 0;
    }

    public int powerSuspendSetStatus_v2(boolean wakeup, int actCtrl) {
        // actCtrl goes through as a raw int with no range check. powerSuspendSetStatus passes an
        // EnTCLActCtrl ordinal here.
        return powerSuspendSetStatus_native(wakeup, actCtrl);
    }

    /* ---------- clock ---------- */

    public boolean getClockAutoNettimeEnable() {
        return getFunctionCfg("grp_function_clock_auto_nettime") > 0;
    }

    public void setClockAutoNettimeEnable(boolean on) {
        setFunctionCfg("grp_function_clock_auto_nettime", on ? 1 : 0);
    }

    public boolean getClockBrightState() {
        return getFunctionCfg("grp_function_clock_bright") > 0;
    }

    public void setClockBrightState(boolean on) {
        setFunctionCfg("grp_function_clock_bright", on ? 1 : 0);
    }

    /**
     * @return an EnTCLClockStateType ordinal
     */
    public int getClockState() {
        return getFunctionCfg("grp_function_clock_state");
    }

    /**
     * The state is stored as given with no range check, and getClockState returns it unchanged.
     */
    public void setClockState(int state) {
        setFunctionCfg("grp_function_clock_state", state);
    }

    public void setClockTime(ClockTimeInfo clockTimeInfo) {
        setClockTime_native(clockTimeInfo);
    }

    public boolean isClockMount() {
        return isClockMount_native();
    }

    /* ---------- language and special modes ---------- */

    /**
     * @return an EnTCLLanguage ordinal
     */
    public int getMenuLanguage() {
        return getFunctionCfg("grp_function_menu_language");
    }

    public void setMenuLanguage(int language) {
        // The int is stored as given. getMenuLanguage hands back exactly this value as the
        // language ordinal.
        setFunctionCfg("grp_function_menu_language", language);
    }

    public boolean getSpecialMode(int mode) {
        // mode is a raw int with no enum check. setSpecialMode and updateSpecialMode take the same
        // numbering and differ only in the save flag passed to native.
        return getSpecialMode_native(mode);
    }

    /**
     * Sets the mode and saves it.
     */
    public boolean setSpecialMode(int mode, boolean enable) {
        return setSpecialMode_native(mode, enable, true);
    }

    /**
     * Applies the mode without saving it.
     */
    public boolean updateSpecialMode(int mode, boolean enable) {
        return setSpecialMode_native(mode, enable, false);
    }

    /* ---------- network, HbbTV and the rest ---------- */

    public boolean getNetworkWakeupMode(EnTCLNetWakeupMode mode) {
        return getNetworkWakeupMode_native(mode.ordinal());
    }

    public int setNetworkWakeupMode(EnTCLNetWakeupMode mode, boolean on) {
        // Like the getter, only the ordinal crosses to native, so both methods depend on the same
        // EnTCLNetWakeupMode constant order.
        return setNetworkWakeupMode_native(mode.ordinal(), on);
    }

    public int networkNotify(EnTCLNetworkNotify notify, int arg1) {
        // The notification travels as its ordinal, and arg1 is passed through unchanged.
        return networkNotify_native(notify.ordinal(), arg1);
    }

    public boolean isHbbtvOn() {
        return getFunctionCfg("grp_function_hbbtv") > 0;
    }

    public void setHbbtvOn(boolean on) {
        setFunctionCfg("grp_function_hbbtv", on ? 1 : 0);
    }

    public boolean isHbbtvCookieOn() {
        return getFunctionCfg("grp_function_hbbtv_cookie") > 0;
    }

    public void setHbbtvCookieOn(boolean on) {
        setFunctionCfg("grp_function_hbbtv_cookie", on ? 1 : 0);
    }

    public boolean getIpepgGuideSwitch() {
        return getFunctionCfg("grp_function_ipepg_guide") > 0;
    }

    public void setIpepgGuideSwitch(boolean on) {
        setFunctionCfg("grp_function_ipepg_guide", on ? 1 : 0);
    }

    public String getDivxRegcode() {
        return getDivxRegcode_native();
    }

    public String getDivxDeactivecode() {
        return getDivxDeactivecode_native();
    }

    public int setOsdAttribute(int osdType, int value) {
        // Both ints go to native unchecked, and the native result is returned.
        return setOsdAttribute_native(osdType, value);
    }

    public int setUserDefinedLogo(String file) {
        return setUserDefinedLogo_native(file);
    }

    /**
     * @return -1 - Fail, otherwise OK
     */
    public int sitaTerminate() {
        return sitaTerminate_native();
    }

    /**
     * Declared but not loaded here: no method in this class loads a library, so one with these JNI
     * symbols must already be loaded, or the first call throws UnsatisfiedLinkError.
     */
    private native int getFunctionCfg_native(String cfgName);

    private native int setFunctionCfg_native(String cfgName, int value);

    private native int cancelPowerOff_native();

    private native int powerOff_native(int type);

    private native int readyForReboot_native();

    private native int resetDefault_native();

    private native int getSystemEnergySave_native(int type);

    private native int powerSuspendGetCurrentWorkMode_native();

    private native int powerSuspendGetSupportMode_native();

    private native boolean powerSuspendGetStatus_native();

    private native boolean powerSuspendGetUsbDeviceStatus_native();

    private native int powerSuspendSetStatus_native(boolean wakeup, int actCtrl);

    private native void setClockTime_native(ClockTimeInfo clockTimeInfo);

    private native boolean isClockMount_native();

    private native boolean getSpecialMode_native(int mode);

    private native boolean setSpecialMode_native(int mode, boolean enable, boolean save);

    private native boolean getNetworkWakeupMode_native(int mode);

    private native int setNetworkWakeupMode_native(int mode, boolean on);

    private native int networkNotify_native(int notify, int arg1);

    private native String getDivxRegcode_native();

    private native String getDivxDeactivecode_native();

    private native int setOsdAttribute_native(int osdType, int value);

    private native int setUserDefinedLogo_native(String file);

    private native int sitaTerminate_native();
}
