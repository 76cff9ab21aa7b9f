/*
 * Stand-in for the Huawei push SDK (com.huawei.android.pushagent), which is not served by any
 * registry. Push is a service that can't be had here: this is a plain stand-in written from the
 * app's calls.
 */
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

/**
 * Turns the push broadcasts into calls: a new token, a pass-through message, or a notification
 * event.
 */
public abstract class PushEventReceiver extends PushReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.pushagent.action.TOKEN";
    public static final String ACTION_MESSAGE = "com.huawei.android.pushagent.action.MESSAGE";
    public static final String ACTION_EVENT = "com.huawei.android.pushagent.action.EVENT";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra("device_token"), extras);
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            onPushMsg(context, intent.getByteArrayExtra("msg_data"), extras);
        } else if (ACTION_EVENT.equals(intent.getAction())) {
            String name = intent.getStringExtra("event_type");
            onEvent(context, name == null ? Event.NOTIFICATION_OPENED : Event.valueOf(name), extras);
        }
    }

    public abstract void onToken(Context context, String token, Bundle extras);

    public abstract boolean onPushMsg(Context context, byte[] msg, Bundle bundle);

    /** Receivers override this and hand on to it; the SDK's own handling of an event is not had here. */
    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
