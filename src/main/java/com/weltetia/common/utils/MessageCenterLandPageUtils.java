/*
 * Opens a landing activity by class name for a tapped reminder. A null activity is ignored.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.corelib.utils.Log;

/**
 * 通知（本地提醒）点击后的落地页：秒杀页或首页。
 */
public class MessageCenterLandPageUtils {
    private static final String TAG = "MessageCenterLandPageUtils";
    private static final String MAIN_FRAME_ACTIVITY = "com.weltetia.app.mall.MainFrameActivity";
    private static final String MIAOSHA_ACTIVITY = "com.weltetia.app.mall.miaosha.activity.MiaoShaActivity";

    public static void jumpAlarmLocationJDMain(Activity activity) {
        jump(activity, MAIN_FRAME_ACTIVITY);
    }

    public static void jumpAlarmLocationMiaoSha(Activity activity) {
        jump(activity, MIAOSHA_ACTIVITY);
    }

    private static void jump(Activity activity, String className) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // The target is named by string, so the class is looked up only when the intent is
        // resolved.
        intent.setClassName(activity, className);
        // Starts the activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Log.D) {
            Log.d(TAG, "jump to " + className);
        }
        activity.startActivity(intent);
    }
}
