package com.weltetia.app.mall.framework;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback that the host calls back across processes once the plug-in's deferred action may run
 * (for example after login).
 */
public interface IMallComeBack extends IInterface
{
    public abstract void back() throws RemoteException;
}
