/*
 * Sends back() over a Binder as transaction 1, writing only the interface token so that the Stub's
 * enforceInterface accepts the call.
 */
package com.weltetia.app.mall.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy for IMallComeBack; code 1 must match TRANSACTION_back in the Stub.
 */
class IMallComeBack$Stub$Proxy
        implements IMallComeBack
{
    private IBinder mRemote;

    IMallComeBack$Stub$Proxy(IBinder remote)
    {
        this.mRemote = remote;
    }

    public IBinder asBinder()
    {
        return this.mRemote;
    }

    public String getInterfaceDescriptor()
    {
        return "com.weltetia.app.mall.framework.IMallComeBack";
    }

    public void back()
            throws RemoteException
    {
        // Both Parcels are recycled in the finally block even when transact or readException
        // throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallComeBack");
            this.mRemote.transact(1, data, reply, 0);
            // Rethrows here any exception that the remote side wrote into the reply in place of
            // the success marker.
            reply.readException();
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }
}
