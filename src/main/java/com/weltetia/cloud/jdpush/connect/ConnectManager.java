/*
 * Entry points for the push connection. One starts the push service. The other, on network
 * recovery, queues a connect on the dispatcher's executor and turns the repeating heartbeat alarm
 * back on.
 */
package com.weltetia.cloud.jdpush.connect;

import android.content.Context;
import android.content.Intent;

import com.weltetia.cloud.jdpush.JDPushConnectService_Cloud;
import com.weltetia.cloud.jdpush.handler.HeartbeatSender;

/**
 * 推送服务的启动与网络恢复后的重连。
 */
public class ConnectManager {

    public static void startPushService(Context context) {
        context.startService(new Intent(context, JDPushConnectService_Cloud.class));
    }

    public static void onNetworkConnected(Context context) {
        MsgSendDispatcher.getInstance().init(context);
        HeartbeatSender.setHeartbeatEnabled(context, true);
    }
}
