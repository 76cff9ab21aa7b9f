package com.weltetia.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：BaseActivity 创建时入栈、销毁时出栈，支付完成后按来源关掉栈里的页面
 */
public class ActivityNumController {

    private static final List<Activity> activities = new ArrayList<Activity>();

    static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    static synchronized void forgetActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 从栈顶往下数，跳过 fromTop 个页面后关掉 count 个
     */
    public static synchronized void removeActivity(int fromTop, int count) {
        int end = activities.size() - 1 - fromTop;
        for (int i = end; i > end - count && i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * 关掉栈里这个类名的页面
     */
    public static synchronized void removeActivity(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }
}
