package com.ralsadex.snack.os;

/**
 * Thin wrapper over the platform's system properties, so app code does not call the hidden
 * android.os.SystemProperties itself.
 */
public class SystemProperties {
    /**
     * An unset key gives "", as on the platform.
     */
    public static String get(String key) {
        return android.os.SystemProperties.get(key);
    }

    public static void set(String key, String value) {
        android.os.SystemProperties.set(key, value);
    }
}
