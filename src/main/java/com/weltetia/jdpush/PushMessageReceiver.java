/*
 * Abstract broadcast receiver that app code subclasses to get push callbacks. onReceive reads an
 * action type from the intent and calls one of the six abstract methods with the extras it
 * carries.
 */
package com.weltetia.jdpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.util.PushUtils;

/**
 * 消息中心回调接口
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public abstract void onMessageReceived(Context context, String msg, String msgid, int modle);

    public abstract void onCommandReceived(Context context, String msg, String msgid, int modle);

    public abstract void onNotificationReceived(Context context, String msg, String msgid, int modle);

    public abstract void onNotificationOpened(Context context, String msg, String msgid, int modle);

    public abstract void onBindResult(Context context, String result);

    public abstract void onUnbindResult(Context context, String result);

    /**
     * Type codes map as 0 command, 1 notification received, 2 bind result, 3 message, 4
     * notification opened and 5 unbind result. A missing type (read as -1) or any other code
     * matches no case, so the broadcast is ignored.
     */
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra("bc_app_action_type", -1);
        switch (type) {
            case 2:
                // Bind and unbind results carry only the message string, with no model or message
                // id.
                String bindResult = intent.getStringExtra("bc_app_action_msg");
                onBindResult(context, bindResult);
                break;
            case 5:
                String unBindResult = intent.getStringExtra("bc_app_action_msg");
                onUnbindResult(context, unBindResult);
                break;
            case 3:
                String msgReceived = intent.getStringExtra("bc_app_action_msg");
                // A missing model extra comes through as -1. The message id is not sent in the
                // intent; it is derived from the message text by PushUtils.getMsgId, and the
                // string, possibly null, is passed to it as is.
                int modelRecieved = intent.getIntExtra("bc_app_action_modle", -1);
                onMessageReceived(context, msgReceived, PushUtils.getMsgId(msgReceived), modelRecieved);
                break;
            case 0:
                String cmdReceived = intent.getStringExtra("bc_app_action_msg");
                int modelCommand = intent.getIntExtra("bc_app_action_modle", -1);
                onCommandReceived(context, cmdReceived, PushUtils.getMsgId(cmdReceived), modelCommand);
                break;
            case 1:
                String notificationReceived = intent.getStringExtra("bc_app_action_msg");
                int modelNotification = intent.getIntExtra("bc_app_action_modle", -1);
                onNotificationReceived(context, notificationReceived, PushUtils.getMsgId(notificationReceived), modelNotification);
                break;
            case 4:
                String notificationOpened = intent.getStringExtra("bc_app_action_msg");
                int modelNotificationOpened = intent.getIntExtra("bc_app_action_modle", -1);
                onNotificationOpened(context, notificationOpened, PushUtils.getMsgId(notificationOpened), modelNotificationOpened);
                break;
        }
    }
}
