/*
 * Receives IMallHttpListener calls over Binder. It checks the interface token, dispatches each
 * transaction code to the subclass's matching callback, then writes a no-exception marker into the
 * reply. asInterface returns the local object in the same process, or wraps the binder in the
 * Proxy otherwise. Unknown codes fall through to Binder's default handling.
 */
package com.weltetia.app.mall.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of IMallHttpListener; a subclass implements the four callbacks.
 */
public abstract class IMallHttpListener$Stub extends Binder
        implements IMallHttpListener
{
    /**
     * These codes must stay equal to the literals the Proxy passes to transact; a mismatch sends a
     * call to the wrong callback or to the default branch.
     */
    static final int TRANSACTION_onStart = 1;
    static final int TRANSACTION_onEnd = 2;
    static final int TRANSACTION_onError = 3;
    static final int TRANSACTION_onProgress = 4;

    public IMallHttpListener$Stub()
    {
        attachInterface(this, "com.weltetia.app.mall.framework.IMallHttpListener");
    }

    /**
     * Null in gives null out. In the same process this returns the local object, and otherwise a
     * Proxy.
     */
    public static IMallHttpListener asInterface(IBinder binder)
    {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface("com.weltetia.app.mall.framework.IMallHttpListener");
        if ((local != null) && ((local instanceof IMallHttpListener)))
            return (IMallHttpListener) local;
        return new IMallHttpListener$Stub$Proxy(binder);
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
                reply.writeString("com.weltetia.app.mall.framework.IMallHttpListener");
                return true;
            case TRANSACTION_onStart:
                data.enforceInterface("com.weltetia.app.mall.framework.IMallHttpListener");
                onStart();
                reply.writeNoException();
                return true;
            case TRANSACTION_onEnd:
                data.enforceInterface("com.weltetia.app.mall.framework.IMallHttpListener");
                // readString yields null when the Proxy wrote a null response.
                onEnd(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onError:
                data.enforceInterface("com.weltetia.app.mall.framework.IMallHttpListener");
                // The error arrives as a binder and is turned back into an IMallHttpError by its
                // own Stub's asInterface.
                onError(IMallHttpError$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_onProgress:
                data.enforceInterface("com.weltetia.app.mall.framework.IMallHttpListener");
                // progress is read into a local first, so the two ints are taken in the order the
                // Proxy wrote them.
                int progress = data.readInt();
                onProgress(progress, data.readInt());
                reply.writeNoException();
                return true;
        }
    }
}
