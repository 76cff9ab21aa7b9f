/*
 * Turns a notification tap into a local broadcast and closes at once without showing anything. It
 * reads a serialized MessageSummary from the launch intent, has PushIntentFactory build an intent,
 * tags that intent with an action and an underscore-joined summary string, and sends it through
 * LocalBroadcastManager. One receiver and its filter live in static fields and are registered once
 * per process, under lock, before the first send.
 */
package com.weltetia.app.mall.open;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.weltetia.app.mall.broadcastReceiver.NotificationBroadcastReceiver;
import com.weltetia.app.mall.utils.PushIntentFactory;
import com.weltetia.common.entity.MessageSummary;

public class NotificationActivity extends Activity{

    private MessageSummary summary;
    private static NotificationBroadcastReceiver receiver;
    private static IntentFilter receiverFilter;
    private static Object lock = new Object();

    private final String tag = "NotificationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            // If the extra is absent, summary stays null and is still passed to createIntent.
            summary = (MessageSummary) getIntent().getSerializableExtra("summary");
        }
        Intent intent = PushIntentFactory.createIntent(getApplicationContext(), summary);
        // This action must match the one added to receiverFilter, or the registered receiver will
        // not get the broadcast.
        intent.setAction("com.notification.myReceiver");
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (summary != null) {
            StringBuilder builder = new StringBuilder();
            // Example: id 7, content null, shop "s1", ware null, task "" gives
            // "old_7_none_s1_none_none"; only taskId also maps an empty string to none.
            builder.append("old_").append(summary.getId()).append("_")
                    .append((summary.getContent() == null) ? "none" : summary.getContent())
                    .append("_")
                    .append((summary.getShopId() == null) ? "none" : summary.getShopId())
                    .append("_")
                    .append((summary.getWareId() == null) ? "none" : summary.getWareId())
                    .append("_")
                    .append((TextUtils.isEmpty(summary.getTaskId())) ? "none" : summary.getTaskId());
            intent.putExtra("PushMessage_OpenMessage", builder.toString());
        }

        synchronized (lock) {
            if (receiver == null) {
                // This call also creates receiverFilter, which the next line needs to be non-null.
                receiver = getOrCreateReceiver();
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, receiverFilter);
            }
        }
        // Sent after registration, so even the first broadcast has a receiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        finish();
    }

    /**
     * 获取或创建 NotificationBroadcastReceiver 及其 IntentFilter
     */
    private static synchronized NotificationBroadcastReceiver getOrCreateReceiver() {
        if (receiver == null) {
            receiver = new NotificationBroadcastReceiver();
        }
        if (receiverFilter == null) {
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("com.notification.myReceiver");
        }
        return receiver;
    }
}
