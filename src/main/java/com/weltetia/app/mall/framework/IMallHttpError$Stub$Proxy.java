/*
 * Client-side half of the IMallHttpError binder interface. Each of the five methods sends the
 * descriptor token plus any argument over the held IBinder under codes 1 to 5, waits for the
 * reply, rethrows any remote exception through readException, and then reads the result. Codes and
 * value encodings must match IMallHttpError$Stub.onTransact, and Parcels are recycled in finally
 * on every path.
 */
package com.weltetia.app.mall.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IMallHttpError$Stub$Proxy
        implements IMallHttpError
{
    /**
     * Remote binder supplied by IMallHttpError$Stub.asInterface when no local implementation
     * exists in this process.
     */
    private IBinder mRemote;

    IMallHttpError$Stub$Proxy(IBinder remote)
    {
        this.mRemote = remote;
    }

    public IBinder asBinder()
    {
        return this.mRemote;
    }

    public String getInterfaceDescriptor()
    {
        return "com.weltetia.app.mall.framework.IMallHttpError";
    }

    public int getResponseCode()
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallHttpError");
            this.mRemote.transact(1, data, reply, 0);
            // Rethrows an exception the stub recorded; otherwise it consumes the no-exception
            // marker, so the next read is the response code.
            reply.readException();
            int responseCode = reply.readInt();
            return responseCode;
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public int getJsonCode()
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallHttpError");
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
            int jsonCode = reply.readInt();
            return jsonCode;
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public int getTimes()
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallHttpError");
            this.mRemote.transact(3, data, reply, 0);
            reply.readException();
            int times = reply.readInt();
            return times;
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean isNoRetry()
            throws RemoteException
    {
        boolean noRetry = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallHttpError");
            this.mRemote.transact(4, data, reply, 0);
            reply.readException();
            int result = reply.readInt();
            // The stub sends true as 1 and false as 0; any nonzero int counts as true.
            if (result != 0)
                noRetry = true;
            return noRetry;
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public void setNoRetry(boolean noRetry)
            throws RemoteException
    {
        int value = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallHttpError");
            // Example: setNoRetry(true) writes 1 and setNoRetry(false) leaves 0, which the stub's
            // case 5 turns back into a boolean.
            if (noRetry)
                value = 1;
            data.writeInt(value);
            // Code 5 returns nothing, yet the call is still synchronous, so readException can
            // report a failure from the stub.
            this.mRemote.transact(5, data, reply, 0);
            reply.readException();
        } finally
        {
            reply.recycle();
            data.recycle();
        }
    }
}
