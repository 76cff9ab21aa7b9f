/*
 * Forwards the four IMallHttpListener callbacks across a Binder. Each method writes the interface
 * token and its arguments into a fresh Parcel and runs a blocking transact with its fixed code:
 * onStart 1, onEnd 2, onError 3, onProgress 4. It then rethrows any exception the remote side
 * reported. The order of arguments in each Parcel must match the order in which the Stub reads
 * them.
 */
package com.weltetia.app.mall.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy for IMallHttpListener; codes 1 to 4 must match the TRANSACTION constants in the
 * Stub.
 */
class IMallHttpListener$Stub$Proxy
        implements IMallHttpListener
{
    private IBinder mRemote;

    IMallHttpListener$Stub$Proxy(IBinder remote)
    {
        this.mRemote = remote;
    }

    public IBinder asBinder()
    {
        return this.mRemote;
    }

    public String getInterfaceDescriptor()
    {
        return "com.weltetia.app.mall.framework.IMallHttpListener";
    }

    public void onStart()
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallHttpListener");
            // Flags 0 make the call wait for the reply, so the caller blocks until the remote
            // onStart returns.
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public void onEnd(String response)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallHttpListener");
            // A null response is written as a null string and arrives as null in the Stub's onEnd.
            data.writeString(response);
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public void onError(IMallHttpError error)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallHttpListener");
            // The error travels as its binder, not as copied data; a null error is sent as a null
            // binder.
            data.writeStrongBinder(error != null ? error.asBinder() : null);
            this.mRemote.transact(3, data, reply, 0);
            reply.readException();
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public void onProgress(int progress, int total)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallHttpListener");
            // progress is written before total, and the Stub reads them back in that same order.
            data.writeInt(progress);
            data.writeInt(total);
            this.mRemote.transact(4, data, reply, 0);
            reply.readException();
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }
}
