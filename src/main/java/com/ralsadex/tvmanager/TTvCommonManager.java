/*
 * Wraps the platform's common TV manager in a single shared instance. Callers use it to read and
 * change input sources, DTV audio languages and channels, HDMI EDID settings, children mode,
 * location and signal state. Nearly every method passes its arguments to the TCommonManager
 * obtained from TManager and returns that result unchanged. Input source switching is the one
 * exception: it goes through a separate TInputSourceClient. getInstance must return a non-null
 * instance before any other call can be made.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.view.SurfaceHolder;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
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
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.EnTosSourceBootInput;
import com.ralsadex.tvmanager.vo.VideoInfo;

import tvos.tv.TCommonManager;
import tvos.tv.TInputSourceClient;
import tvos.tv.TManager;

public class TTvCommonManager {
    /**
     * Created lazily by getInstance under the class lock, and stays null for as long as
     * construction keeps failing.
     */
    private static TTvCommonManager sInstance;
    private TCommonManager mCommonManager = null;
    private TInputSourceClient mTInputSourceClient;
    private TvVideoApi mTvVideoApi;
    /**
     * Any exception from TManager, TvVideoApi or the TInputSourceClient constructor aborts
     * construction, and getInstance turns that into a null result.
     */
    private TTvCommonManager(Context context) throws Exception
    {
        mCommonManager = TManager.getInstance(context).getCommonManager();
        mTvVideoApi = TvVideoApi.getInstance();
        mTInputSourceClient=new TInputSourceClient();
    }

    /**
     * Double-checked lazy creation. The unlocked test skips the lock once an instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building an
     * instance. Only the context of the first successful call is used; later contexts are ignored.
     * If construction fails, this returns null and the next call tries again, so callers must
     * check the result for null.
     */
    public static TTvCommonManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvCommonManager.class) {
                if (sInstance == null) {
                    try
                    {
                        sInstance = new TTvCommonManager(context);
                    }
                    catch(Exception except)//catch on exceptions
                    {
                        sInstance = null;
                    }
                }
            }
        }
        return sInstance;
    }

    /* ---------------------------------------- TTvCommonManager API ----------------------------------------*/
    public void enableSignalForChildrenMode(boolean enable) {
        mCommonManager.enableSignalForChildrenMode(enable);
    }
    /**
     * Releases the input source client when the instance is garbage collected. Because the static
     * field keeps the instance reachable, this can only run if that reference is dropped.
     */
    @Override
    protected void finalize() throws Throwable {
        mTInputSourceClient.release();
        super.finalize();
    }
    public EnTCLAvVideoInput getAvVideoInput() {
        return mCommonManager.getAvVideoInput();
    }
    public boolean getChildrenMode() {
        return mCommonManager.getChildrenMode();
    }

    public EnTCLInputSource getCurrentChangeFinishSource() {
        return mCommonManager.getCurrentChangeFinishSource();
    }

    public EnTCLInputSource getCurrentInputSource() {
        return mCommonManager.getCurrentInputSource();
    }

    public EnTCLDolbyAudioInfo getDolbyAudioInfo() {
        return mCommonManager.getDolbyAudioInfo();
    }


    public EnTCLAudioChannel getDtvAudioChannel() {
        return mCommonManager.getDtvAudioChannel();
    }

    public AudioLangInfo getDtvAudioLangInfo() {
        return mCommonManager.getDtvAudioLangInfo();
    }


    public EnTCLLanguage getFirstAudioLanguage() {
        return mCommonManager.getFirstAudioLanguage();
    }

    /**
     * Delegates to getHdmiEdidVersionSupport, a different platform call from the getHdmiEdidVer
     * used below; the meaning of the int comes from the platform.
     */
    public int getHdmiEdidSupport(EnTCLInputSource source) {
        return mCommonManager.getHdmiEdidVersionSupport(source);
    }

    public int getHdmiEdidVer(EnTCLInputSource source)
    {
    	return mCommonManager.getHdmiEdidVer(source);
    }

    public EnTCLSourceName getInputSourceName(EnTCLInputSource source)
    {
        return mCommonManager.getInputSourceName(source);
    }

    public EnTCLMemberServiceType getLastServiceType()
    {
        return mCommonManager.getLastServiceType();
    }

    public EnTCLInputSource getLastestSavedSource()
    {
        return mCommonManager.getLastestSavedSource();
    }

    public EnTCLLocation getLocation() {
        return mCommonManager.getLocation();
    }

    public EnTCLProjectType getProjectType() {
        return mCommonManager.getProjectType();
    }

    public EnTCLScreenMode getScreenModeStatus() {
        return mCommonManager.getScreenModeStatus();
    }

    public EnTCLLanguage getSecondAudioLanguage() {
        return mCommonManager.getSecondAudioLanguage();
    }

    public EnTCLSignalStatus getSignalStatus(EnTCLWindow win) {
        return mCommonManager.getSignalStatus(win);
    }

    public boolean getSupportChildrenMode() {
        return mCommonManager.getSupportChildrenMode();
    }

    public VideoInfo getVideoInfo() {
        return mCommonManager.getVideoInfo();
    }

    public boolean isCurrentSourceItv() {
        return mCommonManager.isCurrentSourceItv();
    }

    public boolean isHdmiMode() {
        return mCommonManager.isHdmiMode();
    }

    public boolean isInserted(EnTCLInputSource source)
    {
    	return mCommonManager.isInserted(source);
    }

    public boolean isSignalStable(EnTCLWindow win)
    {
        return mCommonManager.isSignalStable(win);
    }

    public void setAvVideoInput(EnTCLAvVideoInput avInput)
    {
    	mCommonManager.setAvVideoInput(avInput);
    }

    public void setBootSource(EnTosSourceBootInput source)
    {
        mCommonManager.setBootSource(source);
    }

    public void setChildrenMode(boolean on)
    {
        mCommonManager.setChildrenMode(on);
    }

    /**
     * Hands the surface for video output to the platform and returns its success flag unchanged.
     */
    public boolean setDisplay(SurfaceHolder holder)
    {
        return mCommonManager.setDisplay(holder);
    }

    public void setDtvAudioChannel(EnTCLAudioChannel enAudioChannel)
    {
        mCommonManager.setDtvAudioChannel(enAudioChannel);
    }

    /**
     * langIndex is passed through as a raw index, with no range check here.
     */
    public void setDtvAudioLangInfo(int langIndex) {
        mCommonManager.setDtvAudioLangInfo(langIndex);
    }

    public void setFirstAudioLanguage(EnTCLLanguage lang)
    {
        mCommonManager.setFirstAudioLanguage(lang);
    }

    /**
     * Returns whether the platform accepted the given EDID version for that input.
     */
    public boolean setHdmiEdidVer(EnTCLInputSource inputSource,EnTCLEdidVersion edidVer)
    {
        return mCommonManager.setHdmiEdidVer(inputSource, edidVer);
    }

    /**
     * Defaults isSendDTVMessage to true, so a plain switch also sends the DTV message.
     */
    public void setInputSource(EnTCLInputSource inputSource)
    {
        this.setInputSource(inputSource, true);
    }

    /**
     * Unlike the other calls, source switching goes through the TInputSourceClient built in the
     * constructor rather than through the common manager.
     */
    public void setInputSource(EnTCLInputSource inputSource, boolean isSendDTVMessage)
    {
        mTInputSourceClient.setInputSource(inputSource, isSendDTVMessage);
    }

    public void setInputSourceName(EnTCLInputSource source, EnTCLSourceName name4Source)
    {
        mCommonManager.setInputSourceName(source, name4Source);
    }

    public void setLastServiceType(EnTCLMemberServiceType serviceType) {
        mCommonManager.setLastServiceType(serviceType);
    }

    public void setLocation(EnTCLLocation loc) {
        mCommonManager.setLocation(loc);
    }

    public void setSecondAudioLanguage(EnTCLLanguage lang) {
        mCommonManager.setSecondAudioLanguage(lang);
    }

    public boolean setSignalBridgeTiming(EnTCLBridgeTiming timing) {
        return mCommonManager.setSignalBridgeTiming(timing);
    }

    public void startAtv() {
    }
    /* ---------------------------------------- TTvCommonManager API ----------------------------------------*/
}
