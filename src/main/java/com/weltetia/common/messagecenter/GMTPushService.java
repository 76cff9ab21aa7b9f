package com.weltetia.common.messagecenter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.GTServiceManager;
import com.weltetia.sdk.oklog.OKLog;

public class GMTPushService extends Service {

    @Override
    public void onCreate() {
        try
        {
            super.onCreate();
            GTServiceManager.getInstance().onCreate(this);
        }
        catch (IllegalAccessError e)
        {
            OKLog.d("tag", "防止类加载重复");
        }
    }

    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
    {
        try
        {
            super.onStartCommand(paramIntent, paramInt1, paramInt2);
            return GTServiceManager.getInstance().onStartCommand(this, paramIntent, paramInt1, paramInt2);
        }
        catch (IllegalAccessError e)
        {
            OKLog.d("tag", "防止类加载重复");
            return START_NOT_STICKY;
        }
    }

    @Override
    public IBinder onBind(Intent paramIntent) {
        return GTServiceManager.getInstance().onBind(paramIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GTServiceManager.getInstance().onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GTServiceManager.getInstance().onLowMemory();
    }
}
