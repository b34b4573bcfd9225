package tvos.tv.impl;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.TTvUtils;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvservice.TclTvService;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.TChannelManager;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;

/**
 * The process's TManager. The TV service runs in this process: TManager starts it when it first
 * hands this instance out, and the channel proxy and event register handed out here are the ones
 * it uses. Handlers are kept per handler index (TTvUtils.TV_HANDLER_INDEX_*); a source change
 * (event 10) and a signal status change (event 9) are handed on to the handlers of their index.
 */
public class TManagerInner extends TManager {
    private static final String TAG = "TManagerInner";

    private TclTvService mTvService;
    private TChannelManagerInner mChannelManager;
    private final SparseArray<List<Handler>> mHandlers = new SparseArray<List<Handler>>();

    public TManagerInner(Context context) {
        super(context);
        ITypedEventListener notifier = new ITypedEventListener() {
            @Override
            public void onEvent(int type, int message, int arg1, int arg2, int arg3) {
                if (type == 10) {
                    notifyHandlers(TTvUtils.TV_HANDLER_INDEX_SOURCE_CHANGED_EVENT,
                            TTvUtils.CMD_UI_NOTIFY_SOURCE_CHANGE_FINISH, message);
                } else {
                    notifyHandlers(TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE,
                            arg1 == EnTCLSignalStatus.EN_TCL_STABLE.ordinal() ? TTvUtils.CMD_UI_NOTIFY_SIGNAL_LOCK
                                    : TTvUtils.CMD_UI_NOTIFY_SIGNAL_UNLOCK, message);
                }
            }
        };
        getEventRegister().registerEventListener(10, notifier);
        getEventRegister().registerEventListener(9, notifier);
    }

    /** Sends each handler of the index a message: what the command, arg1 the source. */
    private void notifyHandlers(int handlerId, int what, int source) {
        synchronized (mHandlers) {
            List<Handler> list = mHandlers.get(handlerId);
            for (int i = 0; list != null && i < list.size(); i++) {
                list.get(i).obtainMessage(what, source, 0).sendToTarget();
            }
        }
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
