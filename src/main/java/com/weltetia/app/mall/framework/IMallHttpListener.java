package com.weltetia.app.mall.framework;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote listener of a request that the host runs for a plug-in (IMallCore.request): start,
 * progress, the response text at the end, or the error.
 */
public interface IMallHttpListener extends IInterface
{
    public abstract void onStart() throws RemoteException;
    public abstract void onEnd(String response) throws RemoteException;
    public abstract void onError(IMallHttpError error) throws RemoteException;
    public abstract void onProgress(int progress, int total) throws RemoteException;
}
