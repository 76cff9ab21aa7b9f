package com.weltetia.jdpush.util;

import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.log.Logger;

/**
 * Hands a request to the connect service: SendMsgReceiver_Cloud takes the body and the command
 * from this broadcast and posts them to the push event handler, which sends them on the socket.
 */
public class PushMsgSender {
    private static final String TAG = PushMsgSender.class.getSimpleName();

    public static void send(Context context, String msg, short command) {
        Logger.d(TAG, "send command " + command + " msg = " + msg);
        Intent intent = new Intent("com.weltetia.push.msg.sendtojmp.action");
        intent.putExtra("extra_msg_of_intent", msg);
        intent.putExtra("command_type", command);
        intent.setPackage(AppUtils.getPackageName(context));
        context.sendBroadcast(intent);
    }
}
