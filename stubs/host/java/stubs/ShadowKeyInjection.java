package stubs;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;

/**
 * Stands in for the device's input dispatch: a key injected through Instrumentation (which ends in
 * InputManagerGlobal.injectInputEvent) is delivered on the main looper to the top window, as the
 * window manager would deliver it to the focused app (Robolectric's own shadow drops it). The key
 * codes of the key-down events are kept in {@link #keys}, the record of what was injected.
 */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
public class ShadowKeyInjection extends ShadowInputManagerGlobal {
    public static final List<Integer> keys = new CopyOnWriteArrayList<>();

    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode) {
        if (!(event instanceof KeyEvent)) {
            return false;
        }
        KeyEvent key = (KeyEvent) event;
        if (key.getAction() == KeyEvent.ACTION_DOWN) {
            keys.add(key.getKeyCode());
            Log.i("InputDispatch", "key " + KeyEvent.keyCodeToString(key.getKeyCode()));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            if (!windows.isEmpty()) {
                windows.get(windows.size() - 1).dispatchKeyEvent(key);
            }
        });
        return true;
    }
}
