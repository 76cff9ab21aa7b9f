/*
 * jump turns the address into an ACTION_VIEW intent and starts whichever activity the system picks
 * for it.
 */
package com.weltetia.app.mall.intelligent.assistant.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 打开消息或功能项给出的地址（应用内的 deep link 或网页）。
 */
public class AppRouterUtils {

    public static void jump(Context context, String dest) {
        // A null context or an empty address is ignored without any error.
        if (context == null || TextUtils.isEmpty(dest)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dest));
        // A context that is not an activity has no task to start into, so it needs the new-task
        // flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
