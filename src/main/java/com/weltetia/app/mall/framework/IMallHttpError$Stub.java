/*
 * Server-side half of IMallHttpError. A subclass supplies the five accessors, and onTransact
 * checks the descriptor, calls the method chosen by the code and writes a no-exception marker
 * followed by any result. The read and write order in each case mirrors IMallHttpError$Stub$Proxy.
 */
package com.weltetia.app.mall.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IMallHttpError$Stub extends Binder
        implements IMallHttpError
{
    private static final String DESCRIPTOR = "com.weltetia.app.mall.framework.IMallHttpError";
    static final int TRANSACTION_getJsonCode = 2;
    static final int TRANSACTION_getResponseCode = 1;
    static final int TRANSACTION_getTimes = 3;
    static final int TRANSACTION_isNoRetry = 4;
    static final int TRANSACTION_setNoRetry = 5;

    public IMallHttpError$Stub()
    {
        // Lets queryLocalInterface find this object, so same-process callers of asInterface get it
        // directly instead of a proxy.
        attachInterface(this, "com.weltetia.app.mall.framework.IMallHttpError");
    }

    public static IMallHttpError asInterface(IBinder binder)
    {
        if (binder == null)
            return null;
        // Non-null only for an object attached in this process; the instanceof check rejects a
        // different type registered under the same descriptor.
        IInterface local = binder.queryLocalInterface("com.weltetia.app.mall.framework.IMallHttpError");
        if ((local != null) && ((local instanceof IMallHttpError)))
            return (IMallHttpError) local;
        return new IMallHttpError$Stub$Proxy(binder);
    }

    public IBinder asBinder()
    {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        switch (code)
        {
            default:
                // Codes outside 1 to 5 and the descriptor query fall through to Binder's own
                // handling.
                return super.onTransact(code, data, reply, flags);
            // INTERFACE_TRANSACTION: report the descriptor
            case 1598968902:
                reply.writeString("com.weltetia.app.mall.framework.IMallHttpError");
                return true;
            case 1:
                data.enforceInterface("com.weltetia.app.mall.framework.IMallHttpError");
                int responseCode = getResponseCode();
                reply.writeNoException();
                reply.writeInt(responseCode);
                return true;
            case 2:
                data.enforceInterface("com.weltetia.app.mall.framework.IMallHttpError");
                int jsonCode = getJsonCode();
                reply.writeNoException();
                reply.writeInt(jsonCode);
                return true;
            case 3:
                data.enforceInterface("com.weltetia.app.mall.framework.IMallHttpError");
                int times = getTimes();
                reply.writeNoException();
                reply.writeInt(times);
                return true;
            case 4:
                data.enforceInterface("com.weltetia.app.mall.framework.IMallHttpError");
                boolean noRetry = isNoRetry();
                reply.writeNoException();
                // Booleans go out as 1 or 0, which the proxy's isNoRetry reads with a nonzero
                // test.
                reply.writeInt(noRetry ? 1 : 0);
                return true;
            case 5:
                data.enforceInterface("com.weltetia.app.mall.framework.IMallHttpError");
                boolean newNoRetry = false;
                // Decodes the proxy's int: 0 gives false and any other value gives true.
                if (data.readInt() != 0)
                    newNoRetry = true;
                setNoRetry(newNoRetry);
                reply.writeNoException();
                return true;
        }
    }
}
