/*
 * Starts JDReminderActivity from the given screen and copies any extras the caller supplies into
 * the Intent.
 */
package com.weltetia.app.mall.localreminder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 打开日历提醒页
 */
public class LocalReminderHelper {

    /**
     * 打开日历提醒页；bundle 里的 "startTime"（毫秒）选中那一天，没有时为今天
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, JDReminderActivity.class);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
