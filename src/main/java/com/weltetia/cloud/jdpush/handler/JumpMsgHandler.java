/*
 * Rewraps the data field of a server message as an action 8 message and broadcasts it to this
 * app's message receiver.
 */
package com.weltetia.cloud.jdpush.handler;

import android.content.Context;

import com.weltetia.cloud.jdpush.utils.AppUtils;
import com.weltetia.cloud.jdpush.utils.BroadcastSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器推送的消息（action 1）交给应用：应用的推送广播，action 8，消息在 data。
 */
public class JumpMsgHandler {

    public void handle(Context context, String msgStr) throws JSONException {
        // getString throws JSONException when msgStr is not JSON or has no data. For data "x" the
        // app gets {"action":8,"data":"x"}.
        String data = new JSONObject(msgStr).getString("data");
        String message = new JSONObject().put("action", 8).put("data", data).toString();
        BroadcastSender.send(context, "com.weltetia.cloud.push.app.msg.receiver.action", message,
                AppUtils.getPackageName(context));
    }
}
