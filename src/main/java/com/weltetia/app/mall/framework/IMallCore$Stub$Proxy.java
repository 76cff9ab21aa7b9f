/*
 * Client-side half of the IMallCore binder interface. Each method packs its arguments into a
 * Parcel, sends them over the held IBinder with a numeric transaction code, and unpacks the reply.
 * The codes and argument order must match what IMallCore$Stub.onTransact reads, because the two
 * sides share no other schema. Every call writes the descriptor token first, blocks on transact,
 * then calls readException before reading any result, so a failure raised on the remote side is
 * rethrown here. Both Parcels come from the pool and are recycled in finally, even when transact
 * or readException throws.
 */
package com.weltetia.app.mall.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IMallCore$Stub$Proxy
  implements IMallCore
{
  /**
   * Binder of the remote IMallCore object, set once by the constructor, which
   * IMallCore$Stub.asInterface calls only when no local implementation is found.
   */
  private IBinder mRemote;

  IMallCore$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }

  public IBinder asBinder()
  {
    return this.mRemote;
  }

  public String getInterfaceDescriptor()
  {
    return "com.weltetia.app.mall.framework.IMallCore";
  }

  public String[] getBrowsedShopingId(int offset, int count)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      data.writeInt(offset);
      data.writeInt(count);
      // Code 1 selects getBrowsedShopingId in the stub, and flags 0 makes the call synchronous, so
      // this thread waits for the reply.
      this.mRemote.transact(1, data, reply, 0);
      // Must come before reading the result: the stub writes a no-exception marker first, and any
      // exception it recorded is rethrown here instead.
      reply.readException();
      // Reads the array the stub wrote with writeStringArray; a null array on that side comes back
      // as null.
      String[] ids = reply.createStringArray();
      return ids;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean saveHistroy(String goodID)
    throws RemoteException
  {
    boolean saved = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      data.writeString(goodID);
      this.mRemote.transact(2, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      // Booleans travel as ints: the stub writes 1 for true and 0 for false, and any nonzero value
      // is taken as true.
      if (result != 0)
        saved = true;
      return saved;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String[] getHistroy()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      String[] history = reply.createStringArray();
      return history;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean hasLogin()
    throws RemoteException
  {
    boolean loggedIn = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      this.mRemote.transact(4, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      if (result != 0)
        loggedIn = true;
      return loggedIn;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public void executeLoginRunnable(IMallComeBack callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      // A null callback is sent as a null binder, which the stub's asInterface turns back into
      // null.
      IBinder binder = callback != null ? callback.asBinder() : null;
      data.writeStrongBinder(binder);
      this.mRemote.transact(5, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public void onJMAEvent(String category, String fun)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      // Two strings in this order; the stub's case 6 reads them left to right into category and
      // fun.
      data.writeString(category);
      data.writeString(fun);
      this.mRemote.transact(6, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public void putRunnable(IMallComeBack callback, String fun)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      IBinder binder = callback != null ? callback.asBinder() : null;
      data.writeStrongBinder(binder);
      data.writeString(fun);
      this.mRemote.transact(7, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public void request(MallHttpSetting setting, IMallHttpListener listener)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      // presence flag precedes the parcelable
      if (setting != null)
      {
        // Example: a non-null setting sends 1 followed by its fields, while a null one sends only
        // 0, which the stub reads and then passes null.
        data.writeInt(1);
        setting.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      IBinder binder;
      if (listener != null)
        binder = listener.asBinder();
      else
        binder = null;
      data.writeStrongBinder(binder);
      this.mRemote.transact(8, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public String getName()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      this.mRemote.transact(9, data, reply, 0);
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

  public String getcookie()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      this.mRemote.transact(10, data, reply, 0);
      reply.readException();
      String cookie = reply.readString();
      return cookie;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public void goToProductDetailActivity(long goodId, String title)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      // Long first, then string; the stub reads them in this order for code 11.
      data.writeLong(goodId);
      data.writeString(title);
      this.mRemote.transact(11, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public IMallName getMallName()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.weltetia.app.mall.framework.IMallCore");
      this.mRemote.transact(12, data, reply, 0);
      reply.readException();
      // The reply holds a binder, not a value; asInterface returns the local object or wraps the
      // binder in a proxy, and a null binder gives null.
      IMallName mallName = IMallName$Stub.asInterface(reply.readStrongBinder());
      return mallName;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
