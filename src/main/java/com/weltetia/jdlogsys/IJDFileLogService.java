/*
 * Binder contract for a logging service that takes common parameters, flushes, resets, and records
 * an entry under a file name. The stub runs on the service side and turns each incoming
 * transaction code into a call on its own abstract methods. The proxy runs on the caller side and
 * packs the arguments into a Parcel under the same code and descriptor. asInterface chooses
 * between them, so a caller in the same process talks to the stub directly and any other caller
 * goes through the proxy. Both sides must agree on the four transaction codes and on the order in
 * which arguments are written and read.
 */
package com.weltetia.jdlogsys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.weltetia.jdlogsys.model.CommonParamInfo;

/**
 * 写日志Service的binder接口
 */
public abstract interface IJDFileLogService extends IInterface{

    /**
     * 设置公共参数
     */
	public abstract void setCommonParams(CommonParamInfo commonParamInfo)
            throws RemoteException;
    

	public abstract void flushLogs()
            throws RemoteException;

    public abstract void resetLogs()
            throws RemoteException;

	public abstract void recordEntry(String fileName, String entry)
            throws RemoteException;
    

    /**
     * 日志Service的binder存根类
     */
    static abstract class JDFileLogServiceStub extends Binder
            implements IJDFileLogService {

        /**
         * 构造binder存根并绑定接口描述符
         */
        public JDFileLogServiceStub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it when the binder lives in the caller's process.
            attachInterface(this, "com.weltetia.jdlogsys.IJDFileLogService");
        }

        /**
         * 根据binder返回本地接口或创建对应的代理类
         */
        public static IJDFileLogService asInterface(IBinder binder)
        {
            // A null binder yields null, not a proxy around nothing.
            if (binder == null)
            {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface("com.weltetia.jdlogsys.IJDFileLogService");
            // For a binder in the same process, the stub itself is returned and calls skip
            // parceling; otherwise the remote binder is wrapped in a new proxy.
            if ((iinterface != null) && ((iinterface instanceof IJDFileLogService)))
            {
                return (IJDFileLogService)iinterface;
            }
            return new JDFileLogServiceProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each known case checks the interface token the proxy wrote, reads the arguments in the
         * proxy's write order, calls the method, and writes a no-exception header that the proxy's
         * readException consumes. Codes not listed here go to Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean result;
            switch (code) {
            // A descriptor query is answered with the interface name.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.weltetia.jdlogsys.IJDFileLogService");
                result = true;
                break;
            case TRANSACTION_setCommonParams:
                data.enforceInterface("com.weltetia.jdlogsys.IJDFileLogService");
                CommonParamInfo info = null;
                // A leading int flags presence. A value of 0 means the proxy sent null, so no
                // parcelable body follows and null is passed on.
                if (0 != data.readInt()) info = CommonParamInfo.CREATOR.createFromParcel(data);
                setCommonParams(info);
                reply.writeNoException();
                result = true;
                break;
            case TRANSACTION_flushLogs:
                data.enforceInterface("com.weltetia.jdlogsys.IJDFileLogService");
                flushLogs();
                reply.writeNoException();
                result = true;
                break;
            case TRANSACTION_resetLogs:
                data.enforceInterface("com.weltetia.jdlogsys.IJDFileLogService");
                resetLogs();
                reply.writeNoException();
                result = true;
                break;
            case TRANSACTION_recordEntry:
                data.enforceInterface("com.weltetia.jdlogsys.IJDFileLogService");
                // The file name is read first and the entry second, which matches the proxy's
                // write order. Changing only one side would swap the two arguments.
                recordEntry(data.readString(), data.readString());
                reply.writeNoException();
                result = true;
                break;
            default:
                result = super.onTransact(code, data, reply, flags);
            }
            return result;
        }

        /**
         * 日志Service的binder代理类
         */
        private static final class JDFileLogServiceProxy implements IJDFileLogService {
            /**
             * Remote binder that every call is transacted on; asBinder hands it back.
             */
            private IBinder mRemote;

            JDFileLogServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder()
            {
                return mRemote;
            }

            @Override
			public final void setCommonParams(CommonParamInfo commonParamInfo)
                    throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they return even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.weltetia.jdlogsys.IJDFileLogService");
                    if (commonParamInfo != null)
                    {
                        // Writes 1 and then the object, or only 0 for null, and onTransact mirrors
                        // this when reading.
                        data.writeInt(1);
                        commonParamInfo.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }

                    // Flags 0 makes this a blocking two-way call, so the reply is filled before
                    // readException runs.
                    mRemote.transact(TRANSACTION_setCommonParams, data, reply, 0);
                    // readException rethrows on this side an exception the service wrote into the
                    // reply header.
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
			public final void flushLogs()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.weltetia.jdlogsys.IJDFileLogService");
                    // No arguments follow the interface token for this call.
                    mRemote.transact(TRANSACTION_flushLogs, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void resetLogs()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.weltetia.jdlogsys.IJDFileLogService");
                    mRemote.transact(TRANSACTION_resetLogs, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void recordEntry(String fileName, String entry)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.weltetia.jdlogsys.IJDFileLogService");
                    // File name first, then entry; onTransact reads them in that same order.
                    data.writeString(fileName);
                    data.writeString(entry);
                    mRemote.transact(TRANSACTION_recordEntry, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Codes start at FIRST_CALL_TRANSACTION and rise by one for each method, and stub and proxy
     * both switch on these same values.
     */
    static final int TRANSACTION_setCommonParams = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_flushLogs = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_resetLogs = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_recordEntry = IBinder.FIRST_CALL_TRANSACTION + 3;
}
