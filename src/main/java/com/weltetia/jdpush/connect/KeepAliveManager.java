/*
 * Logs at info level, then starts JDPushConnectService_Cloud with an explicit intent. If the
 * service is already running, Android delivers the intent to it again instead of creating a second
 * instance.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.JDPushConnectService_Cloud;
import com.weltetia.jdpush.log.Logger;

/**
 * 保活：重新启动推送连接服务，服务创建时会重新连接。
 */
public class KeepAliveManager {
    private static final String TAG = KeepAliveManager.class.getSimpleName();

    public static void start(Context context) {
        Logger.i(TAG, "start push connect service");
        context.startService(new Intent(context, JDPushConnectService_Cloud.class));
    }
}
