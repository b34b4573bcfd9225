package tvos.tv.impl;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvservice.TclTvService;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.TChannelManager;
import tvos.tv.common.TEventRegister;

/**
 * The process's TManager. The TV service runs in this process: it is built on first use, and the
 * channel proxy and event register handed out here are the ones it uses. Handlers are kept per
 * handler index (TTvUtils.TV_HANDLER_INDEX_*).
 */
public class TManagerInner extends TManager {
    private static final String TAG = "TManagerInner";

    private TclTvService mTvService;
    private TChannelManagerInner mChannelManager;
    private final SparseArray<List<Handler>> mHandlers = new SparseArray<List<Handler>>();

    public TManagerInner(Context context) {
        super(context);
    }

    /**
     * Built here, not in the constructor: TChannelManager's constructor asks TManager for this
     * instance, which exists only once the constructor has returned.
     */
    @Override
    public synchronized TChannelManagerInner getChannelManager() {
        if (mChannelManager == null) {
            mChannelManager = new TChannelManagerInner(mContext);
        }
        return mChannelManager;
    }

    public synchronized ITclTvService getTvService() {
        if (mTvService == null) {
            TUtils.logd(TAG, "starting the TV service in this process");
            mTvService = new TclTvService(mContext);
        }
        return mTvService;
    }

    /**
     * The channel cache of the TV service (which is started if it is not yet).
     */
    public ITvChannelProxy getTvChannelProxy() {
        try {
            return getTvService().getTvChannelProxy();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public TEventRegister getEventRegister() {
        return TEventRegister.getInstance();
    }

    /**
     * @return false when the handler is null or already added for this index
     */
    public boolean innerAddHandler(Handler handler, int handlerId) {
        synchronized (mHandlers) {
            List<Handler> list = mHandlers.get(handlerId);
            if (list == null) {
                list = new ArrayList<Handler>();
                mHandlers.put(handlerId, list);
            }
            if (handler == null || list.contains(handler)) {
                return false;
            }
            return list.add(handler);
        }
    }

    /**
     * @return the first handler of the index, or null
     */
    public Handler innerGetHandler(int handlerId) {
        synchronized (mHandlers) {
            List<Handler> list = mHandlers.get(handlerId);
            return list == null || list.isEmpty() ? null : list.get(0);
        }
    }

    public void innerReleaseHandler(int handlerId) {
        synchronized (mHandlers) {
            mHandlers.remove(handlerId);
        }
    }

    public boolean innerRemoveHandler(Handler handler, int handlerId) {
        synchronized (mHandlers) {
            List<Handler> list = mHandlers.get(handlerId);
            return list != null && list.remove(handler);
        }
    }

    /**
     * Replaces every handler of the index with this one.
     */
    public boolean innerSetHandler(Handler handler, int handlerId) {
        synchronized (mHandlers) {
            mHandlers.remove(handlerId);
            return innerAddHandler(handler, handlerId);
        }
    }
}
