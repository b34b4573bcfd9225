/*
 * A Binder service that relays low-level TV events to remote clients and to Android broadcasts.
 * The constructor gathers the singleton APIs and proxies and registers one ServiceEventListener
 * with TEventRegister for a fixed set of event types. It also creates one RemoteCallbackList per
 * type slot. Depending on the event type, ServiceEventListener refreshes the channel proxy,
 * forwards the event to remote IEventListener clients through notifyEvent, sends a broadcast
 * through BroadcastProxy, or does several of these. Clients register per type and get back a
 * packed id, which unregisterListener decodes to find and remove them.
 */
package com.ralsadex.tvservice;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.IEventListener;
import com.ralsadex.tvmanager.ITclTvService;
import com.ralsadex.tvmanager.TTvUtils;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvservice.proxy.TvChannelProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;

public class TclTvService extends ITclTvService.Stub {
    private static final String TAG = "TclTvService";
    /**
     * Client registrations and notifications accept only types 0 to 49; any other type is rejected
     * or ignored.
     */
    private static final int TYPE_COUNT = 50;

    private Context mContext;
    private ServiceEventListener mServiceEventListener;
    private TEventRegister tEventRegister;

    private BroadcastProxy mBroadcastProxy;
    private TvPlayerProxy tvPlayerProxy;
    private TvChannelProxy channelProxy;

    private TvChannelApi mTvChannelApi;
    private TvVideoApi mTvVideoApi;
    private TEventRegister mTEventRegister;

    /**
     * The index is the event type. Each list holds that type's remote listeners, each with an
     * Integer cookie carrying its registration id. RemoteCallbackList also drops listeners whose
     * hosting process dies.
     */
    private final RemoteCallbackList<IEventListener> mClientCallbacks[] = new RemoteCallbackList[TYPE_COUNT];

    /**
     * Static, so ids are unique across all service instances; it starts at 1, so a valid packed id
     * is never 0.
     */
    private static int sNextCallbackId = 1;

    public TclTvService(Context context) {
        TUtils.logd(TAG, "TvService constructor start...,code=http://svn.repo.example/svn/delivery/tvapi");

        mContext = context;
        tvPlayerProxy = TvPlayerProxy.getInstance(mContext);
        mTvChannelApi = TvChannelApi.getInstance();
        mTEventRegister = TEventRegister.getInstance();
        // This call creates the BroadcastProxy singleton with this context, unless an earlier
        // caller created it first.
        mBroadcastProxy = BroadcastProxy.getInstance(mContext);
        mTvVideoApi = TvVideoApi.getInstance();
        TvPlayerApi.getInstance();
        EventNotify.setContext(mContext);
        channelProxy= TvChannelProxy.getInstance(mContext);

        mServiceEventListener = new ServiceEventListener();
        // Each type registered here is one that onEvent acts on, except 1337, which reaches
        // onEvent but matches no branch.
        mTEventRegister.registerEventListener(6, mServiceEventListener);
        mTEventRegister.registerEventListener(19, mServiceEventListener);
        mTEventRegister.registerEventListener(10, mServiceEventListener);
        mTEventRegister.registerEventListener(8, mServiceEventListener);
        mTEventRegister.registerEventListener(9, mServiceEventListener);
        mTEventRegister.registerEventListener(15, mServiceEventListener);
        mTEventRegister.registerEventListener(16, mServiceEventListener);
        mTEventRegister.registerEventListener(17, mServiceEventListener);
        mTEventRegister.registerEventListener(21, mServiceEventListener);
        mTEventRegister.registerEventListener(14, mServiceEventListener);
        mTEventRegister.registerEventListener(32, mServiceEventListener);
        mTEventRegister.registerEventListener(31, mServiceEventListener);
        mTEventRegister.registerEventListener(1337, mServiceEventListener);

        // Every slot gets a list up front, so register, unregister and notify can index
        // mClientCallbacks without null checks.
        for (int i = 0; i < TYPE_COUNT; i++) {
            mClientCallbacks[i] = new RemoteCallbackList<IEventListener>();
        }

        TUtils.logd(TAG, "TvService constructor end...");
    }

    @Override
    public ITvChannelProxy getTvChannelProxy() throws RemoteException {
        // Fetches the proxy again if the field is null, so callers get an instance after the
        // constructor has run.
        if(channelProxy==null){
            channelProxy=TvChannelProxy.getInstance(mContext);
        }
        return channelProxy;
    }

    @Override
    public int registerEventListener(int type, IEventListener listener) {
        // Returns -1 for an out-of-range type or a null listener. Otherwise it returns (type <<
        // 24) + id. Example: type 6 with next id 5 gives 100663296 + 5 = 100663301.
        if (type >= 0 && type < TYPE_COUNT && listener != null) {
            RemoteCallbackList<IEventListener> listeners = mClientCallbacks[type];

            // The counter is static, so concurrent registrations take it under the class lock.
            synchronized (TclTvService.class) {
                // upper bits: event type, lower 24 bits: id stored as cookie
                int callbackId = (type << 24) + sNextCallbackId;

                // The counter advances only when RemoteCallbackList accepts the listener. If it
                // wraps past Integer.MAX_VALUE to a non-positive value, it restarts at 1.
                if (listeners.register(listener, new Integer(sNextCallbackId))) {
                    sNextCallbackId += 1;
                    if (sNextCallbackId <= 0) {
                        sNextCallbackId = 1;
                    }
                }
                return callbackId;
            }
        }

        return -1;
    }

    @Override
    public int unregisterListener(int callbackId) {
        // Non-positive ids, including -1 from a rejected registration, are ignored; the method
        // returns 0 in every case.
        if (callbackId > 0) {
            // The shift recovers the type and the mask recovers the 24-bit id. Example: 100663301
            // gives type 6 and id 5.
            int type = callbackId >> 24;
            int id = callbackId & 0xFFFFFF;

            if (type >= 0 && type < TYPE_COUNT) {
                RemoteCallbackList<IEventListener> listeners = mClientCallbacks[type];
                // Unregistering during a broadcast is allowed because the walk uses the snapshot
                // taken here. finishBroadcast must run before the next beginBroadcast on this
                // list, so the walk holds the list's lock, as notifyEvent does.
                synchronized (listeners) {
                    // Walks the snapshot from the end and unregisters each entry whose cookie
                    // equals the id. Matching on the cookie lets a client remove a registration
                    // knowing only its packed id.
                    int number = listeners.beginBroadcast();
                    while (number > 0) {
                        number -= 1;
                        try {
                            Integer cookie = (Integer) listeners.getBroadcastCookie(number);
                            if (cookie != null && cookie.intValue() == id) {
                                IEventListener callback = listeners.getBroadcastItem(number);
                                listeners.unregister(callback);
                            }
                        } catch (Exception pe) {
                            // A failing entry is logged, and the walk continues with the remaining
                            // entries, so finishBroadcast still runs.
                            pe.printStackTrace();
                        }
                    }
                    listeners.finishBroadcast();
                }
            }
        }
        return 0;
    }

    /**
     * Delivers the event to every remote listener of this type; a type outside 0 to 49 is dropped
     * without notice.
     */
    private void notifyEvent(int type, int message, int arg1, int arg2, int arg3) {
        if (type >= 0 && type < TYPE_COUNT) {
            RemoteCallbackList<IEventListener> listeners = mClientCallbacks[type];

            // Callbacks run while this lock is held, so a slow client delays other notifications
            // and unregistrations for the same type.
            synchronized (listeners) {
                int i = listeners.beginBroadcast();
                while (i > 0) {
                    i -= 1;
                    try {
                        IEventListener callback = listeners.getBroadcastItem(i);
                        callback.onEvent(type, message, arg1, arg2, arg3);
                    } catch (Exception ex) {
                        // An exception from one client, such as a RemoteException from a dead
                        // process, is logged and the remaining clients still get the event.
                        ex.printStackTrace();
                    }
                }
                listeners.finishBroadcast();
            }
        }
    }

    /**
     * Receives events from TEventRegister and dispatches on the event type. Only types 6, 31 and
     * 32 reach remote clients, after the channel proxy is refreshed with updateByEvent(5). Type 6
     * also broadcasts the current input source. The other handled types become broadcasts only,
     * and unmatched types are just logged.
     */
    private class ServiceEventListener implements ITypedEventListener {
        @Override
        public void onEvent(int event, int message, int arg1, int arg2, int arg3) {
            TUtils.logd(TAG,"onEvent:eventType="+event+",param0="+message+",param1="+arg1+",param2="+arg2+",param3="+arg3);
                try{
                if (6 == event) {
                    channelProxy.updateByEvent(5);
                    // The input source is read from the video API when the event arrives, not
                    // taken from the event arguments.
                    mBroadcastProxy.sendBroadcastForChannelUpdate(mTvVideoApi.getCurrentInputSource());
                    notifyEvent(event, message, arg1, arg2, arg3);

                } else if (32 == event) {
                    channelProxy.updateByEvent(5);
                    notifyEvent(event, message, arg1, arg2, arg3);
                } else if (31 == event) {
                    channelProxy.updateByEvent(5);
                    notifyEvent(event, message, arg1, arg2, arg3);
                } else if (19 == event) {
                    mBroadcastProxy.sendBroadcastForxvYCC(message);
                } else if (10 == event) {
                    mBroadcastProxy.sendBroadcastForInputSourceChanged(message);
                } else if (8 == event) {
                    // Only arg1 above 0 counts as having a signal, so 0 or a negative value sends
                    // PLUG_OUT.
                    mBroadcastProxy.sendBroadcastForAutoChoose(message, arg1 > 0);
                } else if (9 == event) {
                    mBroadcastProxy.sendBroadcastForSignalStatusChanged(message);
                }  else if (15 == event) {
                    mBroadcastProxy.sendBroadcastForCec(message,arg1,arg2);
                } else if (16 == event) {
                    // the message selects the kind of notification
                    switch (message) {
                        case TTvUtils.CMD_UI_NOTIFY_POWER_OFF_TIMER:
                            mBroadcastProxy.sendBroadcastForPowerOff(arg1);
                            break;
                        case TTvUtils.CMD_UI_NOTIFY_FACTORY_CMD:
                            // arg1 0 starts the factory info service by running the am tool, arg1
                            // 11 sends the shop-init broadcast, and any other value does nothing.
                            if (arg1 == 0) {
                                Runtime runtime = Runtime.getRuntime();
                                try {
                                    runtime.exec("am startservice -n com.ralsadex.factory.view/com.ralsadex.factory.view.InfoService");
                                } catch (Exception e) {
                                    // A failure to start the service is only logged; the event
                                    // still ends normally.
                                    TUtils.logd(TAG,"START_FAC_SERVICE_EVENT error!!");
                                }
                            } else if (arg1 == 11) {
                                mBroadcastProxy.sendBroadcastForShopInit();
                            }
                            break;
                        case TTvUtils.CMD_UI_NOTIFY_HP_PLUGIN:
                            mBroadcastProxy.sendBroadcastForHpPlugIn();
                            break;
                        case TTvUtils.CMD_UI_NOTIFY_HP_PLUGOUT:
                            mBroadcastProxy.sendBroadcastForHpPlugOut();
                            break;
                        // Raw message codes 1309 and 1310 select the speaker connect and
                        // disconnect broadcasts, and 1338 below selects the DSP update.
                        case 1309:
                            mBroadcastProxy.sendBroadcastForBtSpConnect();
                            break;
                        case 1310:
                            mBroadcastProxy.sendBroadcastForBtSpDisconnect();
                            break;
                        case TTvUtils.CMD_UI_NOTIFY_MULTICHANNEL_CONNECT_STATE_UPDATE:
                            mBroadcastProxy.sendBroadcastForTonewinner(arg1);
                            break;
                        case 1338:
                            mBroadcastProxy.sendBroadcastForDspUpdate(arg1);
                            break;
                        default:
                            break;
                    }
                } else if (17 == event) {
                    mBroadcastProxy.sendBroadcastForTOTUpdate();
                } else if (21 == event) {
                    mBroadcastProxy.sendBroadcastForHdr(message,  arg1);
                } else if (14 == event) {
                    // Looks up the channel by the id in arg1. arg2 is passed on as the schedule id
                    // and the channel's deliveryType as the tuner mode. If no channel is found,
                    // nothing is sent.
                    DvbChannelInfo info = mTvChannelApi.getProgramByChannelId(arg1);
                    if (info != null)
                        mBroadcastProxy.sendBroadcastForBookingRemind(message ,info.channelNumber
                        , info.serviceType, arg2, info.deliveryType);
                }
                } catch (Exception e) {
                    // Any exception from a proxy or a broadcast is printed and swallowed, so a
                    // failing event does not propagate back into TEventRegister.
                    e.printStackTrace();
                }
            }
        }
}
