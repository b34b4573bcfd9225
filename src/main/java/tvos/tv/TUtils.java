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

    /**
     * The constant whose ordinal a lower layer gave, or null (logged) for a number no constant has.
     */
    public static <E extends Enum<E>> E toEnum(E[] values, int ordinal) {
        if (ordinal >= 0 && ordinal < values.length) {
            return values[ordinal];
        }
        loge("TUtils", "no " + values.getClass().getComponentType().getSimpleName() + " for " + ordinal);
        return null;
    }

    public static boolean isDebugEnabled() {
        return sDebugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }
}
