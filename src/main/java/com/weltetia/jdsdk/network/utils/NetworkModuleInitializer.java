package com.weltetia.jdsdk.network.utils;

import com.jd.framework.httpdns.HttpDnsManager;
import com.weltetia.corelib.utils.Log;

/**
 * Starts the network module's HTTP DNS part (its cache and resolver) once the server config has
 * switched it on; later calls find it started and do nothing.
 */
public class NetworkModuleInitializer {
    private static final String TAG = "NetworkModuleInitializer";
    private static NetworkModuleInitializer instance;

    private boolean initialized;

    public static synchronized NetworkModuleInitializer getInstance() {
        if (instance == null) {
            instance = new NetworkModuleInitializer();
        }
        return instance;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        HttpDnsManager.init();
        initialized = true;
        if (Log.D) {
            Log.d(TAG, "http dns started");
        }
    }
}
