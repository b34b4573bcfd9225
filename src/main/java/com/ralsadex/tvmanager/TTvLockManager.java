/*
 * Wraps TvLockApi in a single shared instance covering the system password, parental rating,
 * content lock level, and front panel, installation and per-input-source locks. Every method
 * forwards to the API, and input sources are identified to it by their enum ordinal.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

public class TTvLockManager {
    private static TTvLockManager sInstance;
    private static final String TAG="TTvLockManager";
    private TvLockApi mTvLockApi;
    private Context mContext;
    private TTvLockManager(Context context){
        mContext = context;
        mTvLockApi = TvLockApi.getInstance();
    }
    /**
     * Takes the class lock on every call, not only the first, and keeps the first caller's
     * context; later contexts are ignored.
     */
    public static  TTvLockManager getInstance(Context context){
        synchronized(TTvLockManager.class){
            if(sInstance == null){
                sInstance=new TTvLockManager(context);
            }
        }
        return sInstance;
    }
	/* ---------------------------------------- TTvLockManager API ----------------------------------------*/
    public boolean checkSystemPassword(int password) {
        // The API decides whether the password matches; this class keeps no password state.
        return mTvLockApi.checkSystemPassword(password);
    }

    public void cleanAllLock(){
        mTvLockApi.cleanAllLock();
    }

    /**
     * Maps to getContentLockLevel, the read side of what setContentLock passes to
     * setContentLockLevel.
     */
    public int getContentlock() {
        return mTvLockApi.getContentLockLevel();
    }

    public int getParentalControlRating() {
        return mTvLockApi.getParentalControlRating();
    }

    public int getSystemPassword(){
        return mTvLockApi.getSystemPassword();
    }

    public boolean isFrontPanelLock(){
         return mTvLockApi.isFrontPanelLock();
    }

    public boolean isInputSourceLock(EnTCLInputSource source){
        // A null source throws NullPointerException from ordinal() before the API is called, as in
        // the other source-based methods.
        return mTvLockApi.isInputSourceLock(source.ordinal());
    }

    public boolean isInputSourceTempUnLock(EnTCLInputSource source){
        return mTvLockApi.isInputSourceTempUnLock(source.ordinal());
    }

    public boolean isInstallationLock(){
         return mTvLockApi.isInstallationLock();
    }

    public void setContentLock(int level) {
        mTvLockApi.setContentLockLevel(level);
    }

    public void setFrontPanelLock(boolean isLock){
        mTvLockApi.setFrontPanelLock(isLock);
    }

     @SuppressWarnings("rawtypes")
    public void setInputSourceLock(EnTCLInputSource source, boolean isLock){
         mTvLockApi.setInputSourceLock(source.ordinal(), isLock);
    }

     public void setInstallationLock(boolean isLock){
         mTvLockApi.setInstallationLock(isLock);
    }

     public void setParentalControlRating(int level) {
        mTvLockApi.setParentalControlRating(level);
    }

     public void setSystemPassword(int password){
         mTvLockApi.setSystemPassword(password);
    }
    /* ---------------------------------------- TTvLockManager API ----------------------------------------*/
}
