/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which is not served by any registry. Push is a
 * service that can't be had here: this is a plain stand-in written from the app's calls.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs the push connection inside the app's push service. There is no push server here, so it
 * only keeps the service it runs in; the service stays started, as a push service does.
 */
public class GTServiceManager {

    private static GTServiceManager sInstance;

    private Service mService;

    public static synchronized GTServiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new GTServiceManager();
        }
        return sInstance;
    }

    public void onCreate(Service service) {
        mService = service;
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        mService = service;
        return Service.START_STICKY;
    }

    /**
     * Other processes can't bind to a push connection that does not exist.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        mService = null;
    }

    /**
     * Holds no caches; only a service that has already left its application is let go.
     */
    public void onLowMemory() {
        if (mService != null && mService.getApplication() == null) {
            mService = null;
        }
    }
}
