/*
 * Server side of IMallName: a Binder subclass whose concrete implementation supplies the seven
 * getters, while onTransact decodes each incoming code, checks the interface token, calls the
 * matching getter and writes a no-exception header followed by the string. asInterface is the
 * entry point for callers, choosing between the local object and a Proxy.
 */
package com.weltetia.app.mall.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IMallName$Stub extends Binder
  implements IMallName
{
  private static final String DESCRIPTOR = "com.weltetia.app.mall.framework.IMallName";
  /**
   * These codes pair with the literals used by IMallName$Stub$Proxy; changing one side alone
   * routes calls to the wrong getter.
   */
  static final int TRANSACTION_getAddFragmentName = 6;
  static final int TRANSACTION_getDetailActName = 1;
  static final int TRANSACTION_getLoginActName = 2;
  static final int TRANSACTION_getMainFrameActivityName = 7;
  static final int TRANSACTION_getPackageName = 3;
  static final int TRANSACTION_getPhizFragmentName = 5;
  static final int TRANSACTION_getPhizManageName = 4;

  public IMallName$Stub()
  {
    // Registering this object under the descriptor is what lets queryLocalInterface in asInterface
    // find it in the same process.
    attachInterface(this, "com.weltetia.app.mall.framework.IMallName");
  }

  public static IMallName asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    // In the owning process this returns the Stub itself, so calls skip parceling; across
    // processes it is null and a Proxy is built. A null binder yields null.
    IInterface localInterface = binder.queryLocalInterface("com.weltetia.app.mall.framework.IMallName");
    if ((localInterface != null) && ((localInterface instanceof IMallName)))
      return (IMallName)localInterface;
    return new IMallName$Stub$Proxy(binder);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean result=false;
    switch (code)
      {
      default:
      	 // Unknown codes fall to Binder, which handles its own system codes and otherwise returns
      	 // false.
      	 result=super.onTransact(code, data, reply, flags);
      	 break;
      case 1:
        // Throws if the caller did not first write the same descriptor token, as the Proxy does.
        data.enforceInterface("com.weltetia.app.mall.framework.IMallName");
        String detailActName = getDetailActName();
        // The header must precede the string so the Proxy's readException and readString line up.
        reply.writeNoException();
        reply.writeString(detailActName);
        result=true;
        break;

      case 2:
        data.enforceInterface("com.weltetia.app.mall.framework.IMallName");
        String loginActName = getLoginActName();
        reply.writeNoException();
        reply.writeString(loginActName);
        result=true;
        break;

      case 3:
        data.enforceInterface("com.weltetia.app.mall.framework.IMallName");
        String packageName = getPackageName();
        reply.writeNoException();
        reply.writeString(packageName);
        result=true;
        break;

      case 4:
        data.enforceInterface("com.weltetia.app.mall.framework.IMallName");
        String phizManageName = getPhizManageName();
        reply.writeNoException();
        reply.writeString(phizManageName);
        result=true;
        break;

      case 5:
        data.enforceInterface("com.weltetia.app.mall.framework.IMallName");
        String phizFragmentName = getPhizFragmentName();
        reply.writeNoException();
        reply.writeString(phizFragmentName);
        result=true;
        break;

      case 6:
        data.enforceInterface("com.weltetia.app.mall.framework.IMallName");
        String addFragmentName = getAddFragmentName();
        reply.writeNoException();
        reply.writeString(addFragmentName);
        result=true;
        break;

      case 7:
          data.enforceInterface("com.weltetia.app.mall.framework.IMallName");
          String mainFrameActivityName = getMainFrameActivityName();
          reply.writeNoException();
          reply.writeString(mainFrameActivityName);
          result=true;
          break;
      case 1598968902:
    	  // Answers a descriptor query with the descriptor string; no token is read for this code.
    	  reply.writeString("com.weltetia.app.mall.framework.IMallName");
    	  result=true;
      }
    return result;
  }
}
