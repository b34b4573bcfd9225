/*
 * A Binder interface with three calls, holding both the caller's side and the service's side.
 * asInterface turns a service IBinder into an ICustomerApi. Proxy writes the interface token and
 * one argument, transacts with a fixed code, and rethrows any exception carried in the reply.
 * Stub.onTransact reads the same layout back, checks the token and calls the implementation. Both
 * ends must agree on DESCRIPTOR, the codes and how each argument is encoded.
 */
package com.ralsadex.customerapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the customer-API service (action "action.tvcustomer.api"). The transaction codes
 * follow the method order below; the service must use the same codes.
 */
public interface ICustomerApi extends IInterface {
    void setFastboot(int mode) throws RemoteException;
    void setAudioMuteStatus(boolean mute) throws RemoteException;
    void setPowerOnMode(String mode) throws RemoteException;

    public static abstract class Stub extends Binder implements ICustomerApi {
        /**
         * Every Proxy call sends this as its interface token, and enforceInterface checks it.
         * attachInterface and queryLocalInterface also use it as their key, so a peer built with
         * another value fails every call.
         */
        private static final String DESCRIPTOR = "com.ralsadex.customerapi.ICustomerApi";
        /**
         * The codes start at FIRST_CALL_TRANSACTION, which is 1, so setFastboot is 1,
         * setAudioMuteStatus is 2 and setPowerOnMode is 3. Reordering or inserting a code changes
         * these numbers on the wire.
         */
        static final int TRANSACTION_setFastboot = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setAudioMuteStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setPowerOnMode = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // hands back this object itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The Stub itself in the service's process, otherwise a Proxy; null for a null binder.
         */
        public static ICustomerApi asInterface(IBinder binder) {
            if (null == binder) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local match skips Parcels altogether. The instanceof test turns away an unrelated
            // interface registered under the same descriptor.
            if (iInterface != null && iInterface instanceof ICustomerApi) {
                return (ICustomerApi) iInterface;
            } else {
                return new ICustomerApi.Stub.Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // This is the framework's descriptor query. It carries no token, so it is answered
                // before any enforceInterface check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setFastboot:
                    // Throws a SecurityException before any argument is read if the Parcel's token
                    // is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    setFastboot(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setAudioMuteStatus:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int; the Proxy sends 1 or 0, and any nonzero value
                    // counts as true.
                    setAudioMuteStatus(0 != data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setPowerOnMode:
                    data.enforceInterface(DESCRIPTOR);
                    setPowerOnMode(data.readString());
                    reply.writeNoException();
                    return true;
            }
            // Any code not listed here goes to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICustomerApi {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setFastboot(int mode) throws RemoteException {
                // Both Parcels come from a pool and are recycled in finally, so they are returned
                // even when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    // Flags 0 makes this a blocking two-way call: the thread waits for the service
                    // to finish before reading the reply.
                    mRemote.transact(TRANSACTION_setFastboot, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply. After
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAudioMuteStatus(boolean mute) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes true as 1 and false as 0, to match the nonzero test in onTransact.
                    data.writeInt(mute ? 1 : 0);
                    mRemote.transact(TRANSACTION_setAudioMuteStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPowerOnMode(String mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(mode);
                    mRemote.transact(TRANSACTION_setPowerOnMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
