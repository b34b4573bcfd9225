/*
 * Defines a Binder IPC contract for querying TV services and updating channel info. Stub is the
 * service side: it unpacks each incoming transaction and calls the matching method. Proxy is the
 * client side: it packs arguments into a Parcel and sends them to the remote Binder. asInterface
 * chooses between the two, returning the local object when the Binder was created in the same
 * process and wrapping it in a Proxy otherwise. Each call writes the interface token first and
 * then its arguments in a fixed order, and the Stub reads them back in that same order under the
 * same transaction code.
 */
package com.ralsadex.tvmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import tvos.tv.common.ProgramInfoInner;

public interface ITvChannelProxy extends IInterface {
    void updateChannelInfo(int srcChannelId, int destChannelId, boolean updateAll) throws RemoteException;
    int queryTVServiceCount(String selection, String[] selectionArgs) throws RemoteException;
    List<ProgramInfoInner> queryTVServices(String selection, String[] selectionArgs, String sortOrder) throws RemoteException;

    public static abstract class Stub extends Binder implements ITvChannelProxy {
        /**
         * Must be identical on both sides, because enforceInterface and the INTERFACE_TRANSACTION
         * reply both compare or send it.
         */
        private static final String DESCRIPTOR = "com.ralsadex.tvmanager.aidl.ITvChannelProxy";
        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in this order, not the order of the
         * interface methods; client and service must agree on these values or a call lands in the
         * wrong case.
         */
        static final int TRANSACTION_queryTVServices = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_queryTVServiceCount = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateChannelInfo = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the
            // object itself and asInterface can skip the Proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITvChannelProxy asInterface(IBinder obj) {
            // A null Binder gives a null interface instead of a Proxy around nothing.
            if (null == obj) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITvChannelProxy) {
                return (ITvChannelProxy) iInterface;
            } else {
                return new ITvChannelProxy.Stub.Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // Answers a descriptor query before any interface check, since it carries no
                // arguments.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_queryTVServices:
                    // Rejects a transaction whose token does not match DESCRIPTOR before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String[] _arg1 = data.createStringArray();
                    String _arg2 = data.readString();
                    List services = queryTVServices(_arg0, _arg1, _arg2);
                    // The no-exception marker goes before the list, because the Proxy calls
                    // readException before reading the result.
                    reply.writeNoException();
                    reply.writeTypedList(services);
                    return true;
                case TRANSACTION_queryTVServiceCount:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg4 = data.readString();
                    String[] _arg5 = data.createStringArray();
                    int serviceCount = queryTVServiceCount(_arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(serviceCount);
                    return true;
                case TRANSACTION_updateChannelInfo:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg7 = data.readInt();
                    int _arg8 = data.readInt();
                    // Booleans travel as ints: any non-zero value reads as true, and the Proxy
                    // sends 1 or 0.
                    boolean _arg9 = 0 != data.readInt();
                    updateChannelInfo(_arg7, _arg8,  _arg9);
                    reply.writeNoException();
                    return true;
            }
            // Codes not listed here fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITvChannelProxy {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public List<ProgramInfoInner> queryTVServices(String selection, String[] selectionArgs,
                                                          String sortOrder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<ProgramInfoInner> result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The Stub reads these as selection, selection args and sort order, in this order.
                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    data.writeString(sortOrder);
                    mRemote.transact(Stub.TRANSACTION_queryTVServices, data, reply, 0);
                    // readException rethrows an exception the service wrote into the reply, so the
                    // result is read only after a successful call.
                    reply.readException();
                    // The list is rebuilt with ProgramInfoInner.CREATOR, which matches the
                    // writeTypedList call on the Stub side.
                    result = reply.createTypedArrayList(ProgramInfoInner.CREATOR);
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int queryTVServiceCount(String selection, String[] selectionArgs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(selection);
                    data.writeStringArray(selectionArgs);
                    mRemote.transact(Stub.TRANSACTION_queryTVServiceCount, data, reply, 0);
                    reply.readException();
                    // The count is the single int the Stub wrote after the no-exception marker.
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void updateChannelInfo(int srcChannelId, int destChannelId, boolean updateAll) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(srcChannelId);
                    data.writeInt(destChannelId);
                    // The Stub turns this back into a boolean with a non-zero test.
                    data.writeInt(updateAll ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_updateChannelInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
