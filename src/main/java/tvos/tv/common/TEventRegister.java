package tvos.tv.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tvos.tv.TUtils;

/**
 * The process's register of device-event listeners, by event type (any int). Events come in
 * through com.ralsadex.tosapi.listener.EventNotify and reach every listener of their type, on the
 * thread that delivers them.
 */
public class TEventRegister {
    private static final String TAG = "TEventRegister";

    private static TEventRegister sInstance;

    private final Map<Integer, ITypedEventListener> mListeners = new LinkedHashMap<Integer, ITypedEventListener>();
    private final Map<Integer, Integer> mTypes = new LinkedHashMap<Integer, Integer>();
    private int mNextId = 1;

    private TEventRegister() {
    }

    public static TEventRegister getInstance() {
        if (sInstance == null) {
            synchronized (TEventRegister.class) {
                if (sInstance == null) {
                    sInstance = new TEventRegister();
                }
            }
        }
        return sInstance;
    }

    /**
     * @return the listener's id (positive), or -1 for a null listener
     */
    public synchronized int registerEventListener(int type, ITypedEventListener listener) {
        if (listener == null) {
            return -1;
        }
        int id = mNextId++;
        mListeners.put(id, listener);
        mTypes.put(id, type);
        return id;
    }

    /**
     * Removes the listener that registered under this id; an unknown id changes nothing.
     */
    public synchronized void unregisterEventListener(int id) {
        mListeners.remove(id);
        mTypes.remove(id);
    }

    /**
     * Calls every listener of the type, in the order they registered. A listener that throws is
     * logged and the others still get the event.
     */
    public void dispatchEvent(int type, int message, int arg1, int arg2, int arg3) {
        List<ITypedEventListener> targets = new ArrayList<ITypedEventListener>();
        synchronized (this) {
            for (Map.Entry<Integer, Integer> e : mTypes.entrySet()) {
                if (e.getValue() == type) {
                    targets.add(mListeners.get(e.getKey()));
                }
            }
        }
        TUtils.logd(TAG, "dispatchEvent(" + type + "," + message + "," + arg1 + "," + arg2 + "," + arg3
                + ") to " + targets.size());
        for (ITypedEventListener l : targets) {
            try {
                l.onEvent(type, message, arg1, arg2, arg3);
            } catch (RuntimeException e) {
                TUtils.loge(TAG, "listener failed: " + e);
            }
        }
    }
}
