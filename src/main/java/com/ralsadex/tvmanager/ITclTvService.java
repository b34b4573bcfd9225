/*
 * A Binder interface for the TV service with three calls: get a channel proxy, register an
 * IEventListener for an event type and get an int back, and unregister by an int id.
 * Stub.asInterface returns the local object when the service is in the same process, and a Proxy
 * otherwise. Each Proxy method writes the interface token and its arguments, makes a blocking
 * transact, rethrows any remote exception through readException, and then reads the result.
 * onTransact follows the same order and writes writeNoException before each result, so the proxy's
 * readException finds the header it expects.
 */
package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.aidl.ITvChannelProxy;

/**
 * The TV service: its channel cache and per-type event listeners.
 */
public interface ITclTvService extends IInterface {
    ITvChannelProxy getTvChannelProxy() throws RemoteException;
    int registerEventListener(int type, IEventListener listener) throws RemoteException;
    int unregisterListener(int callbackId) throws RemoteException;

    public static abstract class Stub extends Binder implements ITclTvService {
        private static final String DESCRIPTOR = "com.ralsadex.tvmanager.ITclTvService";
        /**
         * The codes follow declaration order: getTvChannelProxy is FIRST_CALL_TRANSACTION,
         * registerEventListener is one more, and unregisterListener is two more. Proxy and
         * onTransact both use these constants.
         */
        static final int TRANSACTION_getTvChannelProxy = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerEventListener = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITclTvService asInterface(IBinder obj) {
            if (null == obj) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITclTvService) {
                return (ITclTvService) iInterface;
            } else {
                return new ITclTvService.Stub.Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Each case calls enforceInterface first, so a parcel without this interface's
                // token is rejected before any argument is read.
                case TRANSACTION_getTvChannelProxy:
                    data.enforceInterface(DESCRIPTOR);
                    ITvChannelProxy proxy = getTvChannelProxy();
                    reply.writeNoException();
                    // A null proxy is sent as a null binder and is never dereferenced.
                    reply.writeStrongBinder(proxy != null ? proxy.asBinder() : null);
                    return true;
                case TRANSACTION_registerEventListener:
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    // A remote listener binder is wrapped in IEventListener's Proxy, so later
                    // onEvent calls back to the client go one-way. A null binder gives a null
                    // listener.
                    IEventListener listener = IEventListener.Stub.asInterface(data.readStrongBinder());
                    int id = registerEventListener(type, listener);
                    // The header has to come before the int, because the proxy calls readException
                    // before readInt.
                    reply.writeNoException();
                    reply.writeInt(id);
                    return true;
                case TRANSACTION_unregisterListener:
                    data.enforceInterface(DESCRIPTOR);
                    int result = unregisterListener(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITclTvService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public ITvChannelProxy getTvChannelProxy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTvChannelProxy, data, reply, 0);
                    // readException rethrows any exception that the service wrote. It must run
                    // before readStrongBinder so that the no-exception header is consumed first.
                    reply.readException();
                    return ITvChannelProxy.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    // Both parcels are recycled in finally, even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int registerEventListener(int type, IEventListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // A null listener is sent as a null binder, and
                    // IEventListener.Stub.asInterface on the service side turns it back into null.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 makes this a blocking call that waits for the reply, unlike
                    // IEventListener's one-way onEvent.
                    mRemote.transact(Stub.TRANSACTION_registerEventListener, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int unregisterListener(int callbackId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is the only argument, written after the token just as onTransact
                    // reads it.
                    data.writeInt(callbackId);
                    mRemote.transact(Stub.TRANSACTION_unregisterListener, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
