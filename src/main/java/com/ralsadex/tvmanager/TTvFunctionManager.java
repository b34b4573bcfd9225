/*
 * Exposes TV system functions as a single shared instance over TvFunctionApi: standby and power
 * off, suspend, the front clock display, menu language, HbbTV, DivX codes, network wakeup, energy
 * saving, OSD attributes and the boot logo. Most methods forward straight to that API, usually
 * sending enum arguments as their ordinal. Integer results for auto standby, clock state and menu
 * language are turned back into enum constants after a range check, with a default for anything
 * out of range. The clock methods check the API reference for null first, and most of them also
 * catch and ignore exceptions, returning a default.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvFunctionApi;
import com.ralsadex.tvmanager.vo.ClockTimeInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAutoStanbyMode;
import com.ralsadex.tvmanager.vo.EnTCLClockStateType;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaveType;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLNetWakeupMode;
import com.ralsadex.tvmanager.vo.EnTCLNetworkNotify;
import com.ralsadex.tvmanager.vo.EnTCLOsdType;
import com.ralsadex.tvmanager.vo.EnTCLPowerOffType;
import com.ralsadex.tvmanager.vo.EnTCLSpecialMode;
import com.ralsadex.tvmanager.vo.EnTCLSuspendSupport;
import com.ralsadex.tvmanager.vo.EnTCLSuspendWorkMode;

import tvos.tv.TManager;
import tvos.tv.TUtils;

/**
 * Singleton pattern
 *
 */
public class TTvFunctionManager {
    /**
     * volatile makes the instance written inside the lock visible to the unlocked first check in
     * other threads.
     */
    private static volatile TTvFunctionManager sInstance = null;
    private static final String TAG = "TTvFunctionManager";
    private Context mContext;
    private TvFunctionApi mTvFunctionApi;
	private TTvFunctionManager(Context context){
        mContext = context;
        TManager.getInstance(context);
        mTvFunctionApi = TvFunctionApi.getInstance();
    }
	public static TTvFunctionManager getInstance(Context context){
        if (sInstance == null) {
            synchronized (TTvFunctionManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvFunctionManager(context);
                 }
            }
        }
        return sInstance;
    }
	
	/* ---------------------------------------- TFunctionManager API ----------------------------------------*/

    public int cancelPowerOff() {
        return mTvFunctionApi.cancelPowerOff();
    }

    public EnTCLAutoStanbyMode getAutoStandbyMode()
    {
        EnTCLAutoStanbyMode autoStandbyModeType = EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_OFF;
        int mode = mTvFunctionApi.getAutoStandbyMode();
        // Zero, negative values and values at or past the MAX sentinel's ordinal all keep the OFF
        // default. Only a value that names a constant above index 0 is mapped by position; for
        // example, 1 becomes values()[1].
        if(mode > 0 && mode < EnTCLAutoStanbyMode.EN_TCL_AUTO_STANDBY_MAX.ordinal()) {
            autoStandbyModeType = EnTCLAutoStanbyMode.values()[mode];
        }
        return autoStandbyModeType;
    }

    public boolean getClockAutoNettimeEnable() {
            TUtils.logd(TAG, "Enter getClockAutoNettimeEnable");

        boolean retval = false;
        // This call has no try block, so an exception from the API reaches the caller, unlike
        // getClockBrightState.
        if (mTvFunctionApi != null) {
            retval = mTvFunctionApi.getClockAutoNettimeEnable();
        }
            TUtils.logd(TAG, "getClockAutoNettimeEnable: " + retval);
            TUtils.logd(TAG, "leave getClockAutoNettimeEnable");
        return retval;
        
    }

    public boolean getClockBrightState() {
            TUtils.logd(TAG, "Enter getClockBrightState");

        boolean retval = false;
        try {
	        if (mTvFunctionApi != null) {
	            retval = mTvFunctionApi.getClockBrightState();
	        }
         } catch (Exception e) {
        }
            TUtils.logd(TAG, "leave getClockBrightState:" + retval);
        return retval;
                
    }

    public EnTCLClockStateType getClockState() {
            TUtils.logd(TAG, "Enter getClockState");

        // The ON default is kept when the API is null, when it throws, or when it returns a value
        // outside 0 up to (but not including) the MAX ordinal. Unlike getAutoStandbyMode, 0 is
        // accepted here and maps to values()[0].
        EnTCLClockStateType retval = EnTCLClockStateType.EN_TCL_CLOCK_STATE_ON;
        try {
            if (mTvFunctionApi != null) {
                int ret = mTvFunctionApi.getClockState();
                if (ret >= 0 && ret < EnTCLClockStateType.EN_TCL_CLOCK_STATE_MAX.ordinal()) {
                    retval = EnTCLClockStateType.values()[ret];
                }
            }
        } catch (Exception e) {
        }
        
            TUtils.logd(TAG, "leave getClockState:" + retval);
        return retval;           
    }

    public String getDivxDeactivecode() {
        return mTvFunctionApi.getDivxDeactivecode();
    }

    public String getDivxRegcode() {
        return mTvFunctionApi.getDivxRegcode();
    }

    public boolean getIpepgGuideSwitch()
    {
        return mTvFunctionApi.getIpepgGuideSwitch();
    }

    public EnTCLLanguage getMenuLanguage()
    {
        EnTCLLanguage menuLanguageType = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
        int mode = mTvFunctionApi.getMenuLanguage();
        // 0 is excluded, so a stored 0 returns the ENGLISH default rather than values()[0].
        // Negative values and values from the MAX ordinal upward also fall back to ENGLISH.
        if(mode > 0 && mode < EnTCLLanguage.EN_TCL_LANGUAGE_MAX.ordinal()) {
            menuLanguageType = EnTCLLanguage.values()[mode];
        }
        return menuLanguageType;
    }

    public boolean getNetworkWakeupMode(EnTCLNetWakeupMode networkWakeupModeType)
	{
        return mTvFunctionApi.getNetworkWakeupMode(networkWakeupModeType);
    }

    public boolean getPowerBacklightSate()
    {
        return mTvFunctionApi.getPowerBacklightSate();
    }

    public boolean getSpecialModeEnable(EnTCLSpecialMode projectSpecialModeType) {
        // The special mode is sent as its ordinal, so the enum's declaration order fixes the
        // integer the API receives. A null mode throws NullPointerException before the API is
        // called.
        return mTvFunctionApi.getSpecialMode(projectSpecialModeType.ordinal());
    }

    public EnTCLSuspendWorkMode getStrSuspendCurrentWorkMode(){
        return mTvFunctionApi.powerSuspendGetCurrentWorkMode();
    }

    /**
     * @return EnTCLSuspendSupport
     *            the suspend support type。
     *
     *
     */
    public EnTCLSuspendSupport getStrSuspendSupportType(){
        return mTvFunctionApi.powerSuspendGetSupportMode();
    }

    public int getSystemEnergySave(EnTCLEnergySaveType energySaveModeType) {
        return mTvFunctionApi.getSystemEnergySave(energySaveModeType);
    }

    public boolean isClockMount() {
        boolean retval = false;

        if (mTvFunctionApi != null)
            retval = mTvFunctionApi.isClockMount();

        // Logs the API reference together with the result, which shows whether a false result came
        // from a null API.
        TUtils.logd(TAG, "isClockMount: " + mTvFunctionApi + ", ret: " + retval);

        return retval;

    }

    public boolean isHbbtvCookieOn() {
        return mTvFunctionApi.isHbbtvCookieOn();
    }

    public boolean isHbbtvOn() {
        return mTvFunctionApi.isHbbtvOn();
    }

    public int networkNotify(EnTCLNetworkNotify netNotifyType, int arg1) {
        return mTvFunctionApi.networkNotify(netNotifyType, arg1);
    }
    public int powerOff() {
        // Shorthand for a power off of the NORMAL type.
        return mTvFunctionApi.powerOff(EnTCLPowerOffType.EN_POWEROFF_TYPE_NORMAL);
    }
    public int powerOff(EnTCLPowerOffType enTCLPowerOffType) {
        return mTvFunctionApi.powerOff(enTCLPowerOffType);
    }

    public boolean readyForReboot() {
        // Only a native result of exactly 0 counts as ready; any other code, positive or negative,
        // gives false.
        return mTvFunctionApi.readyForReboot() == 0;
    }

    public int resetDefault() {
        return mTvFunctionApi.resetDefault();
    }

    public void setAutoStandbyMode(EnTCLAutoStanbyMode autoStandbyModeType) {
        // Sends the ordinal, which getAutoStandbyMode maps back with values()[mode]. A null mode
        // throws NullPointerException before the API is reached.
        mTvFunctionApi.setAutoStandbyMode(autoStandbyModeType.ordinal());
    }

    public void setClockAutoNettimeEnable(boolean auto) {
            TUtils.logd(TAG, "Enter setClockAutoNettimeEnable");

        try {
	        if (mTvFunctionApi != null) {
	            mTvFunctionApi.setClockAutoNettimeEnable(auto);
	        }
         } catch (Exception e) {
        }

            TUtils.logd(TAG, "setClockAutoNettimeEnable: " + auto);
            TUtils.logd(TAG, "leave setClockAutoNettimeEnable");
    }

    public void setClockBrightState(boolean bright) {
            TUtils.logd(TAG, "Enter setClockBrightState:" + bright);

        try {
	        if (mTvFunctionApi != null) {
	            mTvFunctionApi.setClockBrightState(bright);
	        }
         } catch (Exception e) {
        }
         
            TUtils.logd(TAG, "leave setClockBrightState");
    }

    public void setClockState(EnTCLClockStateType state) {
            TUtils.logd(TAG, "Enter setClockState" + state);
        // A null state throws inside the try and is ignored.
        try {
	        if (mTvFunctionApi != null) {
	            mTvFunctionApi.setClockState(state.ordinal());
	        }
         } catch (Exception e) {
        }
            TUtils.logd(TAG, "leave setClockState");
    }

    public void setClockTime(ClockTimeInfo clockTimeInfo) {
            TUtils.logd(TAG, "Enter setClockTime");

        try {
	        if (mTvFunctionApi != null) {
	            // A null time info is skipped silently, so the caller gets no sign that nothing
	            // was set.
	            if(clockTimeInfo != null) {
	                mTvFunctionApi.setClockTime(clockTimeInfo);
	            }
	        }
        } catch (Exception e) {
        }
            TUtils.logd(TAG, "leave setClockTime");
    }

    public void setHbbtvCookieOn(boolean enable) {
        mTvFunctionApi.setHbbtvCookieOn(enable);
    }

    public void setHbbtvOn(boolean enable) {
        mTvFunctionApi.setHbbtvOn(enable);
    }

    public void setIpepgGuideSwitch(boolean on)
    {
    	mTvFunctionApi.setIpepgGuideSwitch(on);
    }

    public void setMenuLanguage(EnTCLLanguage enTCLLanguageType)
    {
        // Sends the ordinal that getMenuLanguage reads back; a stored 0 always reads back as
        // ENGLISH.
        mTvFunctionApi.setMenuLanguage(enTCLLanguageType.ordinal());
    }

    public int setNetworkWakeupMode(EnTCLNetWakeupMode networkWakeupModeType, boolean on)
    {
        return mTvFunctionApi.setNetworkWakeupMode(networkWakeupModeType, on);
    }


    public int setOsdAttribute(EnTCLOsdType osdType, int value)
    {
        TUtils.logd(TAG, "setOsdAttribute: type = " + osdType + "value= " + value);
        // The OSD type is sent as its ordinal, and value is passed on unchecked.
        return mTvFunctionApi.setOsdAttribute(osdType.ordinal(), value);
    }

    public void setPowerBacklight(boolean powerBackLight) {
        mTvFunctionApi.setPowerBacklight(powerBackLight);
    }

    public void setPowerOnBacklight(boolean powerOnbackLight) {
        mTvFunctionApi.setPowerOnBacklight(powerOnbackLight);
    }

    public boolean setSpecialModeEnable(EnTCLSpecialMode projectSpecialModeType, boolean enable){
        return mTvFunctionApi.setSpecialMode(projectSpecialModeType.ordinal(), enable);
    }
    public int setUserDefinedLogo(String file)
    {
        TUtils.logd(TAG, "setUserDefinedLogo logoPath" + file);
        return mTvFunctionApi.setUserDefinedLogo(file);
    }

    public boolean sitaTerminate() {
        // Any result other than -1, including other negative codes, is reported as success.
        return mTvFunctionApi.sitaTerminate() != -1;
    }

    /**
     * @return boolean
     *          the suspend status
     *
     */
    public boolean strSuspendGetStatus(){
        return mTvFunctionApi.powerSuspendGetStatus();
    }

    public boolean strSuspendGetUsbDeviceStatus(){
        return mTvFunctionApi.powerSuspendGetUsbDeviceStatus();
    }

    public boolean strSuspendSetStatus(boolean wakup){
        return mTvFunctionApi.powerSuspendSetStatus(wakup);
    }

    public int strSuspendSetStatus_v2(boolean wakup,EnTCLActCtrl enActCtrl){
        // The action control enum is sent as its ordinal alongside the wake flag, and the API's
        // int status is returned unchanged.
        return mTvFunctionApi.powerSuspendSetStatus_v2(wakup,enActCtrl.ordinal());
    }

    public boolean updateSpecialModeEnable(EnTCLSpecialMode projectSpecialModeType, boolean enable){
        return mTvFunctionApi.updateSpecialMode(projectSpecialModeType.ordinal(), enable);
    }
    /* ---------------------------------------- TFunctionManager API ----------------------------------------*/

}
