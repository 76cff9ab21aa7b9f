/*
 * Sets an activity's pending enter and exit transition animations, doing nothing when the activity
 * is null.
 */
package com.weltetia.common.utils;

import android.app.Activity;

/**
 * <p>
 * Activity跳转工具
 *
 */

public class ActivityTransitionUtil {

    public static void overrideActivityTransition(Activity activity, int enterAnim, int exitAnim) {
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

}
