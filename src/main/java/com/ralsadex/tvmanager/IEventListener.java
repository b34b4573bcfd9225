/*
 * A Binder interface for a single event callback, laid out in the usual AIDL stub and proxy
 * pattern. Stub is the receiving side. Its asInterface returns the local object when the binder
 * lives in the same process, and otherwise wraps the binder in Proxy. Its onTransact reads the
 * five ints in the same order that Proxy writes them. Proxy sends each event one-way, so the
 * caller never waits for the listener's code or sees its exceptions.
 */
package com.ralsadex.tvmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A client's listener for the TV service's events (ITclTvService.registerEventListener).
 */
public interface IEventListener extends IInterface {
    void onEvent(int type, int message, int arg1, int arg2, int arg3) throws RemoteException;

    public static abstract class Stub extends Binder implements IEventListener {
        /**
         * Proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.ralsadex.tvmanager.IEventListener";
        /**
         * This is the only transaction code, and Proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IEventListener asInterface(IBinder obj) {
            if (null == obj) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IEventListener) {
                return (IEventListener) iInterface;
            } else {
                return new IEventListener.Stub.Proxy(obj);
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
                case TRANSACTION_onEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so these reads come in the write
                    // order: type, message, arg1, arg2, arg3.
                    onEvent(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    return true;
            }
            // Any other code goes to Binder's default handling, which returns false.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IEventListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * One-way: the service does not wait for the client.
             */
            @Override
            public void onEvent(int type, int message, int arg1, int arg2, int arg3) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(message);
                    data.writeInt(arg1);
                    data.writeInt(arg2);
                    data.writeInt(arg3);
                    // A one-way transact returns without waiting for a result, so no reply parcel
                    // is passed.
                    mRemote.transact(Stub.TRANSACTION_onEvent, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel is recycled in finally, so it goes back to the pool even when
                    // transact throws.
                    data.recycle();
                }
            }
        }
    }
}
