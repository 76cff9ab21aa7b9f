package com.weltetia.jdpush.util;

import android.content.Context;

import com.weltetia.jdpush.handler.PushEventHandler;
import com.weltetia.jdpush.handler.SdkInitializer;

/**
 * Sets the push engine up for the connect service: the context and app info are stored
 * (SdkInitializer), and the event handler that SendMsgReceiver_Cloud posts to is registered.
 */
public class ServiceHolder {
    private static ServiceHolder instance;

    public static synchronized ServiceHolder getInstance() {
        if (instance == null) {
            instance = new ServiceHolder();
        }
        return instance;
    }

    public void init(Context context) {
        SdkInitializer.init(context);
        PushEventHandler.getInstance().register2();
    }
}
