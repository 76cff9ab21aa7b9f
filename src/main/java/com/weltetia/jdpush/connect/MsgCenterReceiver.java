/*
 * Single shared receiver that turns system and app broadcasts into event-handler calls. register
 * subscribes it to screen-on, connectivity changes and the app's message-center action, and
 * requires senders to hold a permission; unregister removes it. Message-center broadcasts are
 * acted on only when their package-name extra equals this app's package, and their type picks the
 * command code and data to post. A connectivity change posts action event 5, and screen-on posts
 * the same command 2002 with data "0" as message-center type 4.
 */
package com.weltetia.jdpush.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.weltetia.jdpush.handler.PushEventHandler;
import com.weltetia.jdpush.log.PushLogger;
import com.weltetia.jdpush.util.PushUtils;

/**
 * 消息中心app处理广播
 */
public class MsgCenterReceiver extends BroadcastReceiver {
    private static final String TAG = MsgCenterReceiver.class.getSimpleName();
    private static MsgCenterReceiver instance;

    private MsgCenterReceiver() {
    }

    /**
     * Created lazily on the first call. Register and unregister both pass this same object, so the
     * system can match the two calls.
     */
    public static MsgCenterReceiver getInstance() {
        if (instance == null) {
            instance = new MsgCenterReceiver();
        }
        return instance;
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(getInstance());
        } catch (IllegalArgumentException e) {
            PushLogger.e(TAG, e.getMessage());
        }

    }

    public void register(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction("com.weltetia.jdpush.MSG_CENTER");
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The permission argument lets only broadcasters that hold that permission reach this
            // receiver. The null handler makes onReceive run on the main thread.
            context.registerReceiver(getInstance(), filter, "com.jd.permissions.MSG_BROADCAST", null);
        } catch (IllegalArgumentException e) {
            PushLogger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("com.weltetia.jdpush.MSG_CENTER".equals(action)) {
            //程序交互
            int actionType = intent.getIntExtra("bc_center_action_type", -1);
            String msg = intent.getStringExtra("bc_center_action_msg");
            String packageName = intent.getStringExtra("bc_center_action_packagename");

            // TextUtils.equals treats two nulls as equal and a null against a name as different. A
            // broadcast without the extra is therefore acted on only if
            // PushUtils.getAppPackageName also gives null.
            if (TextUtils.equals(packageName, PushUtils.getAppPackageName(context))) {
                // Every type passes 4 as the first argument. Type 0 sends command 0 with no data;
                // types 1 to 3 send 2012, 2014 and 2016 with the broadcast's message; type 4 sends
                // 2002 with "0". Any other type is ignored.
                switch (actionType) {
                    case 0:
                        PushLogger.i(TAG, "Send heart beat");
                        PushEventHandler.getInstance().postCommandEvent(4, (short) 0);
                        break;
                    case 1:
                        PushLogger.i(TAG, "Send bing clientId");
                        PushEventHandler.getInstance().postCommandDataEvent(4, (short) 2012, msg);
                        break;
                    case 2:
                        PushLogger.i(TAG, "Send unbing clientId");
                        PushEventHandler.getInstance().postCommandDataEvent(4, (short) 2014, msg);
                        break;
                    case 3:
                        PushLogger.i(TAG, "Send open msg");
                        PushEventHandler.getInstance().postCommandDataEvent(4, (short) 2016, msg);
                        break;
                    case 4:
                        PushLogger.i(TAG, "Send open msg");
                        PushEventHandler.getInstance().postCommandDataEvent(4, (short) 2002, "0");
                        break;
                    default:
                        break;
                }
            }

        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            PushLogger.i(TAG, "NetWork changed");
            PushEventHandler.getInstance().postActionEvent(5);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            PushLogger.i(TAG, "Screen on");
            PushEventHandler.getInstance().postCommandDataEvent(4, (short) 2002, "0");
        }

    }
}
