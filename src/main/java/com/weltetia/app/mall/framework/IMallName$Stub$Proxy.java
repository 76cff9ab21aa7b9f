/*
 * Client side of the IMallName binder calls: each getter packs the interface token into a pooled
 * Parcel, sends a blocking transaction with its own code over the wrapped IBinder, rethrows any
 * exception the far side reported, and reads back one string. The codes 1 to 7 must match the
 * cases in IMallName$Stub.onTransact, which writes a no-exception header and then the string in
 * the same order this class reads them.
 */
package com.weltetia.app.mall.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IMallName$Stub$Proxy
  implements IMallName
{
  /**
   * Binder of the remote object, set once in the constructor and handed back by asBinder.
   */
  private IBinder mRemote;

  IMallName$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }

  public IBinder asBinder()
  {
    return this.mRemote;
  }

  public String getInterfaceDescriptor()
  {
    // Same descriptor string the Stub attaches and enforces; a mismatch makes the receiving side
    // reject the call.
    return "com.weltetia.app.mall.framework.IMallName";
  }

  public String getDetailActName()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallName");
      // Code 1 selects getDetailActName on the Stub; flags 0 makes this a two-way call that waits
      // until reply is filled.
      this.mRemote.transact(1, data, reply, 0);
      // Must come before readString: it consumes the header written by writeNoException and throws
      // if the remote side reported an exception instead.
      reply.readException();
      String name = reply.readString();
      return name;
    }
    finally
    {
      // Runs on success and on RemoteException alike, so both parcels go back to the pool.
      reply.recycle();
      data.recycle();
    }
  }

  public String getLoginActName()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallName");
      this.mRemote.transact(2, data, reply, 0);
      reply.readException();
      String name = reply.readString();
      return name;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String getPackageName()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallName");
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      String name = reply.readString();
      return name;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String getPhizManageName()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallName");
      this.mRemote.transact(4, data, reply, 0);
      reply.readException();
      String name = reply.readString();
      return name;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String getPhizFragmentName()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallName");
      this.mRemote.transact(5, data, reply, 0);
      reply.readException();
      String name = reply.readString();
      return name;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String getAddFragmentName()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallName");
      this.mRemote.transact(6, data, reply, 0);
      reply.readException();
      String name = reply.readString();
      return name;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String getMainFrameActivityName()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallName");
      this.mRemote.transact(7, data, reply, 0);
      reply.readException();
      String name = reply.readString();
      return name;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
