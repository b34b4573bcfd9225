/*
 * A singleton over native parental-lock calls: a numeric system password, content lock level and
 * rating, and front panel, installation and per-source locks. Every lock method forwards to one
 * native method. Setters return nothing, so a failed write is not reported to the caller.
 */
package com.ralsadex.tosapi.atv;

/**
 * Parental locks: system password, content lock level and rating, front panel, installation and
 * input source locks. Input sources travel as EnTCLInputSource ordinals.
 */
public class TvLockApi {
    private static final String TAG = "TvLockApi";
    /**
     * Created on the first getInstance call, with the same class-locked double check as the other
     * API singletons.
     */
    private static TvLockApi sInstance;

    private TvLockApi() {
    }

    public static TvLockApi getInstance() {
        if (sInstance == null) {
            synchronized (TvLockApi.class) {
                if (sInstance == null) {
                    sInstance = new TvLockApi();
                }
            }
        }
        return sInstance;
    }

    public boolean checkSystemPassword(int password) {
        // Reads the stored password afresh on each call and compares it as an int, so with 1234
        // stored only 1234 returns true. Nothing is cached.
        return getSystemPassword_native() == password;
    }

    public int getSystemPassword() {
        return getSystemPassword_native();
    }

    public void setSystemPassword(int password) {
        setSystemPassword_native(password);
    }

    public void cleanAllLock() {
        cleanAllLock_native();
    }

    public int getContentLockLevel() {
        return getContentLockLevel_native();
    }

    public void setContentLockLevel(int level) {
        setContentLockLevel_native(level);
    }

    public int getParentalControlRating() {
        return getParentalControlRating_native();
    }

    public void setParentalControlRating(int rating) {
        setParentalControlRating_native(rating);
    }

    public boolean isFrontPanelLock() {
        return getFrontPanelLock_native();
    }

    public void setFrontPanelLock(boolean lock) {
        setFrontPanelLock_native(lock);
    }

    public boolean isInstallationLock() {
        return getInstallationLock_native();
    }

    public void setInstallationLock(boolean lock) {
        setInstallationLock_native(lock);
    }

    /**
     * source is passed as a raw int, taken to be an EnTCLInputSource ordinal, with no range check
     * in Java.
     */
    public boolean isInputSourceLock(int source) {
        return getInputSourceLock_native(source);
    }

    public boolean isInputSourceTempUnLock(int source) {
        // Read separately from the lock state, and this class has no setter for the temporary
        // unlock.
        return getInputSourceTempUnLock_native(source);
    }

    public void setInputSourceLock(int source, boolean lock) {
        setInputSourceLock_native(source, lock);
    }

    /**
     * These need a native library with matching JNI symbols already loaded, since this class loads
     * none.
     */
    private native int getSystemPassword_native();

    private native void setSystemPassword_native(int password);

    private native void cleanAllLock_native();

    private native int getContentLockLevel_native();

    private native void setContentLockLevel_native(int level);

    private native int getParentalControlRating_native();

    private native void setParentalControlRating_native(int rating);

    private native boolean getFrontPanelLock_native();

    private native void setFrontPanelLock_native(boolean lock);

    private native boolean getInstallationLock_native();

    private native void setInstallationLock_native(boolean lock);

    private native boolean getInputSourceLock_native(int source);

    private native boolean getInputSourceTempUnLock_native(int source);

    private native void setInputSourceLock_native(int source, boolean lock);
}
