package tvos.tv;

import android.content.Context;

import tvos.tv.channel.TChannelManager;
import tvos.tv.impl.TManagerInner;
import tvos.tv.picture.TPictureManager;
import tvos.tv.sound.TSoundManager;

/**
 * Entry to the older TV API. One instance per process, a TManagerInner; the first call must give
 * a context, later calls (getInstance(null) included) return the same instance.
 */
public class TManager {
    private static final String TAG = "TManager";
    /** Version of this TV SDK, as TFactoryManager reports it. */
    private static final int TVSDK_VERSION = 1;

    private static TManager sInstance;

    protected Context mContext;

    protected TManager(Context context) {
        mContext = context;
    }

    /**
     * @return the process's TManagerInner, or null when none is built yet and context is null
     */
    public static TManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TManager.class) {
                if (sInstance == null && context != null) {
                    TUtils.logd(TAG, "creating TManager");
                    sInstance = new TManagerInner(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                    // On the TV the service runs from the start, so every device event reaches it.
                    ((TManagerInner) sInstance).getTvService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Overridden by TManagerInner, which builds the channel manager on first use.
     */
    public TChannelManager getChannelManager() {
        return null;
    }

    public TPictureManager getPictureManager() {
        return TPictureManager.getInstance();
    }

    public TSoundManager getSoundManager() {
        return TSoundManager.getInstance();
    }

    public TCommonManager getCommonManager() {
        return TCommonManager.getInstance(mContext);
    }

    public TFactoryManager getFactoryManager() {
        return TFactoryManager.getInstance(mContext);
    }

    public int getTvsdkVersion() {
        return TVSDK_VERSION;
    }
}
