/*
 * Appends an appup_type parameter to an update URL: 2 when MainFrameActivity is the base activity
 * of one of the running tasks checked, otherwise 1.
 */
package com.weltetia.app.mall.login;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.common.BaseApplication;

import java.util.List;

public class UpdateUrlUtil {
    public static String appendUpdateType(String updateUrl) {
        boolean isMainFrameActivityRunning = isActivityRunning(MainFrameActivity.class);
        StringBuilder url = new StringBuilder();
        // The parameter is always joined with &, so updateUrl needs an existing query; e.g.
        // "x?a=b" becomes "x?a=b&appup_type=1".
        url.append(updateUrl);
        if(isMainFrameActivityRunning) {
            url.append("&appup_type=2");
        } else {
            url.append("&appup_type=1");
        }
        return url.toString();
    }

    private static boolean isActivityRunning(Class<?> activityClass) {
        // The class is resolved to a ComponentName through the package manager; if it does not
        // resolve, the method returns false.
        ActivityManager activityManager = (ActivityManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName baseActivity = new Intent(BaseApplication.getInstance().getApplicationContext(), activityClass).resolveActivity(BaseApplication.getInstance().getApplicationContext().getPackageManager());

        if (baseActivity != null) {
            // At most 10 running tasks are checked, each by its base activity, so
            // MainFrameActivity counts only when it is at the root of a task.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (baseActivity.equals(task.baseActivity)) {
                    return true;
                }
            }
        }
        return false;
    }
}
