/*
 * Hosts the igexin push service by passing each lifecycle callback on to the GTServiceManager
 * singleton. An IllegalAccessError during create or start is caught and logged and does not crash.
 */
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
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        try
        {
            super.onStartCommand(intent, flags, startId);
            return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
        }
        catch (IllegalAccessError e)
        {
            OKLog.d("tag", "防止类加载重复");
            // If the manager can't handle the start, START_NOT_STICKY tells the system not to
            // recreate the service after it is killed.
            return START_NOT_STICKY;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding, destruction and low-memory callbacks are passed on without a guard, so an error
        // there still reaches the system.
        return GTServiceManager.getInstance().onBind(intent);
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
