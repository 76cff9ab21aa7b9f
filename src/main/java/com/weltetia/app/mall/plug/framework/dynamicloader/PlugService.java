package com.weltetia.app.mall.plug.framework.dynamicloader;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

/**
 * The base of a plug-in's service. The plug-in has no service of its own in the manifest:
 * PlugMainService creates it from its class, keeps one instance per class and hands it the host
 * service's lifecycle calls. Each call does nothing unless the plug-in overrides it.
 */
public class PlugService {

    public void onCreate() {
    }

    public void onStart(Intent intent, int startId) {
    }

    public void onStartCommand(Intent intent, int startId) {
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }
}
