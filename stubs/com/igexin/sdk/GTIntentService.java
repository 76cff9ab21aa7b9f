/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which is not served by any registry. Push is a
 * service that can't be had here: this is a plain stand-in written from the app's calls.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives what the push service hands the app, one intent at a time, and calls the matching
 * method. The intent's "action" extra tells which: 1 client id, 2 message, 3 online state,
 * 4 command result, 5 service pid.
 */
public abstract class GTIntentService extends IntentService {

    public static final String EXTRA_ACTION = "action";
    public static final int ACTION_CLIENT_ID = 1;
    public static final int ACTION_MESSAGE = 2;
    public static final int ACTION_ONLINE_STATE = 3;
    public static final int ACTION_COMMAND_RESULT = 4;
    public static final int ACTION_SERVICE_PID = 5;

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        switch (intent.getIntExtra(EXTRA_ACTION, 0)) {
            case ACTION_CLIENT_ID:
                onReceiveClientId(context, intent.getStringExtra("clientid"));
                break;
            case ACTION_MESSAGE:
                onReceiveMessageData(context, new GTTransmitMessage(intent.getByteArrayExtra("payload")));
                break;
            case ACTION_ONLINE_STATE:
                onReceiveOnlineState(context, intent.getBooleanExtra("onlineState", false));
                break;
            case ACTION_COMMAND_RESULT:
                onReceiveCommandResult(context, new GTCmdMessage(intent.getIntExtra("cmdAction", 0)));
                break;
            case ACTION_SERVICE_PID:
                onReceiveServicePid(context, intent.getIntExtra("pid", 0));
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
