/*
 * Delivers push messages as broadcasts, optionally limited to one package.
 */
package com.weltetia.cloud.jdpush.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 推送消息以广播发给指定应用：消息文本在 "extra_msg_of_intent"。
 */
public class BroadcastSender {

    public static void send(Context context, String action, String message, String packageName) {
        // A null context or action sends nothing. A null or empty package name leaves the
        // broadcast open to every receiver of the action.
        if (context == null || action == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.putExtra("extra_msg_of_intent", message);
        if (packageName != null && packageName.length() > 0) {
            intent.setPackage(packageName);
        }
        context.sendBroadcast(intent);
    }
}
