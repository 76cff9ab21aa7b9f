/*
 * Contract implemented by IMallCore$Stub subclasses and IMallCore$Stub$Proxy. Each of the twelve
 * methods maps to one transaction code in declaration order, from 1 for getBrowsedShopingId to 12
 * for getMallName. Each declares RemoteException, which the proxy throws when the binder call
 * fails.
 */
package com.weltetia.app.mall.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMallCore extends IInterface
{
    public String[] getBrowsedShopingId(int offset, int count) throws RemoteException;

    public boolean saveHistroy(String goodID) throws RemoteException;

    public String[] getHistroy() throws RemoteException;

    public boolean hasLogin() throws RemoteException;

    public void executeLoginRunnable(IMallComeBack callback) throws RemoteException;

    public void onJMAEvent(String category, String fun) throws RemoteException;

    public void putRunnable(IMallComeBack callback, String fun) throws RemoteException;

    public void request(MallHttpSetting setting, IMallHttpListener listener) throws RemoteException;

    public String getName() throws RemoteException;

    public String getcookie() throws RemoteException;

    public void goToProductDetailActivity(long goodId, String title) throws RemoteException;

    public IMallName getMallName() throws RemoteException;
}
