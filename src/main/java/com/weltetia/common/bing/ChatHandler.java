package com.weltetia.common.bing;

import android.os.Handler;
import android.os.Message;

import com.weltetia.common.bing.net.ChatIdentity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

/**
 * The chat's timed work: 0 loads the chat's configuration, 89 polls the server for the assistant's messages
 * ("sendXBSignal") while the countdown lasts, 90 keeps the list at its last message.
 */
final class ChatHandler extends Handler {

    private final JDXBChatActivity activity;

    ChatHandler(JDXBChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            JDXBChatActivity.loadXBConfig(activity);
            break;
        case 89:
            if (activity.pollCountdown > 0) {
                activity.pollCountdown--;
                JSONObjectProxy params = new JSONObjectProxy();
                try {
                    params.put("msg_id", ChatIdentity.getMsgId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.requestHelper.request("sendXBSignal", params, -1, activity.createCommonListener(10));
                activity.scheduleHandlerMessage();
            }
            break;
        case 90:
            new RemindPosListener(activity).run();
            break;
        default:
            break;
        }
    }
}
