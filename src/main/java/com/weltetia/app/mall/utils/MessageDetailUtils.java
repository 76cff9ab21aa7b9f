/*
 * Opens the message center with the caller's extras plus a container name.
 */
package com.weltetia.app.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;

/**
 * 打开一条消息：消息中心页，带上消息的 id、msgId 与来源 fromNotice
 */
public class MessageDetailUtils {

    public static void openMessageDetail(Context context, Bundle bundle, String containerName) {
        Intent intent = new Intent(context, MessageCenterShowActivity.class);
        intent.putExtras(bundle);
        // The container name is set after the bundle is copied in, so it replaces any
        // "containerName" the bundle already holds.
        intent.putExtra("containerName", containerName);
        // NEW_TASK is needed because context may be an application or service context, and
        // starting an activity from one of those requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
