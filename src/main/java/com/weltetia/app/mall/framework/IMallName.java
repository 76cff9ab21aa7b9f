/*
 * Declares the binder contract of seven string getters shared by IMallName$Stub, which implements
 * it on the serving side, and IMallName$Stub$Proxy, which forwards each call by transaction code;
 * every method may throw RemoteException when the call crosses processes.
 */
package com.weltetia.app.mall.framework;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IMallName extends IInterface
{
    public abstract String getDetailActName()
            throws RemoteException;

    public abstract String getLoginActName()
            throws RemoteException;

    public abstract String getPackageName()
            throws RemoteException;

    public abstract String getPhizManageName()
            throws RemoteException;

    public abstract String getPhizFragmentName()
            throws RemoteException;

    public abstract String getAddFragmentName()
            throws RemoteException;

    public abstract String getMainFrameActivityName()
            throws RemoteException;
}
