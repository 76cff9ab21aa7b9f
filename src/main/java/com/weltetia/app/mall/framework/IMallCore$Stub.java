/*
 * Server-side half of the IMallCore binder interface. A subclass supplies the twelve methods, and
 * onTransact decodes each incoming Parcel, calls the matching method and writes its result into
 * the reply. The transaction codes and the read order in each case mirror what
 * IMallCore$Stub$Proxy writes. asInterface turns a raw IBinder into either the local object or a
 * proxy.
 */
package com.weltetia.app.mall.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IMallCore$Stub extends Binder
  implements IMallCore
{
  private static final String DESCRIPTOR = "com.weltetia.app.mall.framework.IMallCore";
  static final int TRANSACTION_executeLoginRunnable = 5;
  static final int TRANSACTION_getBrowsedShopingId = 1;
  static final int TRANSACTION_getHistroy = 3;
  static final int TRANSACTION_getMallName = 12;
  static final int TRANSACTION_getName = 9;
  static final int TRANSACTION_getcookie = 10;
  static final int TRANSACTION_goToProductDetailActivity = 11;
  static final int TRANSACTION_hasLogin = 4;
  static final int TRANSACTION_onJMAEvent = 6;
  static final int TRANSACTION_putRunnable = 7;
  static final int TRANSACTION_request = 8;
  static final int TRANSACTION_saveHistroy = 2;

  public IMallCore$Stub()
  {
    // Registers this object under the descriptor, so queryLocalInterface in the same process finds
    // it and asInterface can skip the proxy.
    attachInterface(this, "com.weltetia.app.mall.framework.IMallCore");
  }

  public static IMallCore asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    // Yields the object attached by the constructor when the binder lives in this process;
    // otherwise it is null and the binder is wrapped in a proxy.
    IInterface local = binder.queryLocalInterface("com.weltetia.app.mall.framework.IMallCore");
    if ((local != null) && ((local instanceof IMallCore)))
      return (IMallCore)local;
    return new IMallCore$Stub$Proxy(binder);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    String name;
    switch (code)
    {
    default:
      // Unknown codes go to Binder, which handles the framework's own transactions and returns
      // false for the rest.
      return super.onTransact(code, data, reply, flags);
    // INTERFACE_TRANSACTION: report the descriptor
    case 1598968902:
      reply.writeString("com.weltetia.app.mall.framework.IMallCore");
      return true;
    case 1:
      // Throws SecurityException unless the caller wrote the same descriptor token, so a Parcel
      // meant for another interface is refused.
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      // Java evaluates arguments left to right, so the first int read is offset and the second is
      // count, matching the proxy's write order.
      String[] browsedIds = getBrowsedShopingId(data.readInt(), data.readInt());
      reply.writeNoException();
      reply.writeStringArray(browsedIds);
      return true;
    case 2:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      boolean saved = saveHistroy(data.readString());
      reply.writeNoException();
      reply.writeInt(saved ? 1 : 0);
      return true;
    case 3:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      String[] history = getHistroy();
      reply.writeNoException();
      reply.writeStringArray(history);
      return true;
    case 4:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      boolean loggedIn = hasLogin();
      reply.writeNoException();
      reply.writeInt(loggedIn ? 1 : 0);
      return true;
    case 5:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      executeLoginRunnable(IMallComeBack$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 6:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      onJMAEvent(data.readString(), data.readString());
      reply.writeNoException();
      return true;
    case 7:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      putRunnable(IMallComeBack$Stub.asInterface(data.readStrongBinder()), data.readString());
      reply.writeNoException();
      return true;
    case 8:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      MallHttpSetting setting;
      // Reads the presence flag the proxy wrote; only when it is nonzero does CREATOR consume the
      // parcelable's fields.
      if (data.readInt() != 0)
        setting = (MallHttpSetting)MallHttpSetting.CREATOR.createFromParcel(data);
      else
        setting = null;
      request(setting, IMallHttpListener$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 9:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      name = getName();
      reply.writeNoException();
      reply.writeString(name);
      return true;
    case 10:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      String cookie = getcookie();
      reply.writeNoException();
      reply.writeString(cookie);
      return true;
    case 11:
      data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
      long goodId = data.readLong();
      String title = data.readString();
      goToProductDetailActivity(goodId, title);
      reply.writeNoException();
      return true;
    // Case 12 has no body, so control leaves the switch and runs the code below; every other code
    // returns inside the switch, so only 12 gets there.
    case 12:
    }
    data.enforceInterface("com.weltetia.app.mall.framework.IMallCore");
    IMallName mallName = getMallName();
    reply.writeNoException();
    // A null result is written as a null binder, which the proxy's asInterface turns back into
    // null.
    IBinder binder = mallName != null ? mallName.asBinder() : null;
    reply.writeStrongBinder(binder);
    return true;
  }
}
