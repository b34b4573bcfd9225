package tvos.tv;

import android.util.Log;

/**
 * Logging of the TV layers. isDebugEnabled() gates the callers' extra trace lines.
 */
public class TUtils {
    private static volatile boolean sDebugEnabled = false;

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static boolean isDebugEnabled() {
        return sDebugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }
}
