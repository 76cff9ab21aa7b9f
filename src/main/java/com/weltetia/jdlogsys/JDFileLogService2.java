/*
 * Defines a Binder interface for passing common parameters, non-wifi report switches and key-value
 * updates to a log service in another process. The nested stub runs on the service side: it checks
 * the interface token and the transaction code, unpacks arguments from the Parcel and calls the
 * implementation. The proxy runs on the client side and packs the same arguments in the same
 * order, so both sides must agree on DESCRIPTOR, the transaction codes and the argument layout.
 * asInterface uses the local object when caller and service share a process, and a proxy
 * otherwise.
 */
package com.weltetia.jdlogsys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.weltetia.jdlogsys.model.CommonParamInfo;

public interface JDFileLogService2 extends IInterface {

    /**
     * A null argument is allowed: the proxy sends a zero flag and the stub passes null on to the
     * implementation.
     */
    void setCommonParamInfo(CommonParamInfo commonParamInfo) throws RemoteException;

    void openUnWifiReport() throws RemoteException;

    void closeUnWifiReport() throws RemoteException;

    /**
     * Both strings travel as Parcel strings in key-then-value order, and null values pass through.
     */
    void updateParam(String key, String value) throws RemoteException;

    /**
     * Service-side base class: subclasses implement the four methods, and the stub itself is the
     * Binder handed to clients.
     */
    public static abstract class JDFileLogServiceStub extends Binder implements JDFileLogService2 {

        /**
         * Interface token that the proxy writes first in every request and the stub checks, so a
         * client and a service holding different values cannot talk.
         */
        private static final String DESCRIPTOR = "com.weltetia.jdlogsys.IJDFileLogService";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION, and proxy and stub must use identical values
         * for each method.
         */
        static final int TRANSACTION_setCommonParamInfo = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_openUnWifiReport = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_closeUnWifiReport = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_updateParam = IBinder.FIRST_CALL_TRANSACTION + 3;

        public JDFileLogServiceStub() {
            // Registering the descriptor lets queryLocalInterface return this object, so
            // in-process callers skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when the binder lives in this
         * process, and otherwise a proxy that sends every call across the binder.
         */
        public static JDFileLogService2 asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof JDFileLogService2))) {
                return ((JDFileLogService2) iin);
            }
            return new JDFileLogServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // INTERFACE_TRANSACTION asks for the descriptor and needs no token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setCommonParamInfo:
                    // enforceInterface throws SecurityException when the request's token differs
                    // from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    CommonParamInfo info;
                    // Reads the presence flag the proxy wrote: a non-zero value means a
                    // CommonParamInfo follows.
                    if ((0 != data.readInt())) {
                        info = CommonParamInfo.CREATOR.createFromParcel(data);
                    } else {
                        info = null;
                    }
                    this.setCommonParamInfo(info);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_openUnWifiReport:
                    data.enforceInterface(DESCRIPTOR);
                    this.openUnWifiReport();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_closeUnWifiReport:
                    data.enforceInterface(DESCRIPTOR);
                    this.closeUnWifiReport();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_updateParam:
                    data.enforceInterface(DESCRIPTOR);
                    String key;
                    // The key must be read before the value to match the proxy's write order.
                    key = data.readString();
                    String value;
                    value = data.readString();
                    this.updateParam(key, value);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: wraps a remote binder and turns each method call into a synchronous
         * transaction.
         */
        private static class JDFileLogServiceProxy implements JDFileLogService2 {
            private IBinder mRemote;

            JDFileLogServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setCommonParamInfo(CommonParamInfo commonParamInfo) throws RemoteException{

                // Parcels come from a pool and are recycled in finally, even when transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    if ((commonParamInfo != null)) {
                        // Writes flag 1 and then the object's fields; the stub reads the flag
                        // before deciding whether to unparcel.
                        _data.writeInt(1);
                        commonParamInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make this a blocking two-way call that waits for the reply.
                    mRemote.transact(JDFileLogServiceStub.TRANSACTION_setCommonParamInfo, _data, _reply, 0);

                    // Rethrows any exception the service reported in the reply.
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void openUnWifiReport() throws RemoteException{

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(JDFileLogServiceStub.TRANSACTION_openUnWifiReport, _data, _reply, 0);

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void closeUnWifiReport() throws RemoteException{

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(JDFileLogServiceStub.TRANSACTION_closeUnWifiReport, _data, _reply, 0);

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void updateParam(String key, String value) throws RemoteException{

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(key);
                    _data.writeString(value);

                    mRemote.transact(JDFileLogServiceStub.TRANSACTION_updateParam, _data, _reply, 0);

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

        }

    }
}
