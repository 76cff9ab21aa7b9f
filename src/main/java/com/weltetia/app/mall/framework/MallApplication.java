/*
 * Holds the process-wide Application and Handler and wires MallHelper to an IMallCore, either the
 * one passed in or one obtained by binding a service; the static instance must be set through
 * onCreate before getInstance is used.
 */
package com.weltetia.app.mall.framework;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.weltetia.corelib.utils.Log;

public class MallApplication {
    private ServiceConnection conn;
    /**
     * Created when the class loads, so it uses the Looper of that thread; setHandler replaces it.
     */
    public static Handler handler = new Handler();
    public static Application instance;

    public MallApplication() {
        this.conn = new ServiceConnection() {
            public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
                // Wraps the binder so a same-process service is used directly and a remote one
                // through a proxy.
                MallHelper.setMallCore(IMallCore$Stub.asInterface(binder));
            }

            public void onServiceDisconnected(ComponentName name) {
                Log.i("IPersonImpl", "onServiceDisconnected");
            }
        };
    }

    public static void setHandler(Handler handler) {
        MallApplication.handler = handler;
    }

    public static Handler getHandler() {
        return handler;
    }

    public void onCreate(Application instance, IMallCore core) {
        MallApplication.instance = instance;
        if (core == null) {
            Intent intent = new Intent("com.weltetia.app.mall.framework.action.MY_REMOTE_SERVICE");
            instance.bindService(intent, this.conn, 1);
            return;
        }
        MallHelper.setMallCore(core);
    }

    public static Application getInstance() {
        return instance;
    }
}
