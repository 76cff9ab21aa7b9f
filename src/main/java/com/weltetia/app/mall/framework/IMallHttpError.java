/*
 * Contract for the five calls carried over binder by IMallHttpError$Stub and its proxy, declared
 * in code order 1 to 5.
 */
package com.weltetia.app.mall.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMallHttpError extends IInterface
{
    public abstract int getResponseCode() throws RemoteException;

    public abstract int getJsonCode() throws RemoteException;

    public abstract int getTimes() throws RemoteException;

    public abstract boolean isNoRetry() throws RemoteException;

    public abstract void setNoRetry(boolean isNoRetry) throws RemoteException;
}
