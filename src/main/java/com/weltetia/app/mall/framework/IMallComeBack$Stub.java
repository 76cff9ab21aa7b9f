/*
 * Receives IMallComeBack calls over Binder and dispatches them to the subclass's back(). The
 * constructor registers this object under the interface descriptor. That lets asInterface hand out
 * the object itself to callers in the same process, and wrap a remote binder in the Proxy
 * otherwise.
 */
package com.weltetia.app.mall.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of IMallComeBack; a subclass implements back().
 */
public abstract class IMallComeBack$Stub extends Binder
        implements IMallComeBack
{
    static final int TRANSACTION_back = 1;

    public IMallComeBack$Stub()
    {
        attachInterface(this, "com.weltetia.app.mall.framework.IMallComeBack");
    }

    /**
     * Null in gives null out. In the same process this returns the local object, and otherwise a
     * Proxy.
     */
    public static IMallComeBack asInterface(IBinder binder)
    {
        if (binder == null)
            return null;
        // queryLocalInterface finds an object only when attachInterface registered it under this
        // exact descriptor in this process.
        IInterface local = binder.queryLocalInterface("com.weltetia.app.mall.framework.IMallComeBack");
        if ((local != null) && ((local instanceof IMallComeBack)))
            return (IMallComeBack) local;
        return new IMallComeBack$Stub$Proxy(binder);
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
                return super.onTransact(code, data, reply, flags);
            // INTERFACE_TRANSACTION: report the descriptor
            case 1598968902:
                reply.writeString("com.weltetia.app.mall.framework.IMallComeBack");
                return true;
            case TRANSACTION_back:
                // enforceInterface rejects a Parcel whose token differs from the descriptor the
                // Proxy writes.
                data.enforceInterface("com.weltetia.app.mall.framework.IMallComeBack");
                back();
                reply.writeNoException();
                return true;
        }
    }
}
