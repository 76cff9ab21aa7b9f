/*
 * Keeps weak references to live BaseActivity pages in creation order, newest last. Pages can then
 * be finished by position or by class without the list keeping them alive.
 */
package com.weltetia.common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面栈：BaseActivity 创建时入栈、销毁时出栈，支付完成后按来源关掉栈里的页面
 */
public class ActivityNumController {

    private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    static synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    static synchronized void forgetActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity other = it.next().get();
            // Also drops references that are already cleared, so the list does not keep growing
            // with pages that were collected.
            if (other == null || other == activity) {
                it.remove();
            }
        }
    }

    /**
     * 从栈顶往下数，跳过 fromTop 个页面后关掉 count 个
     */
    public static synchronized void removeActivity(int fromTop, int count) {
        // With 5 pages, fromTop 1 and count 2, end is 3, so indices 3 and 2 finish. The i >= 0
        // check stops early when fewer pages remain, and cleared references still use up the
        // count. Finished pages stay listed until their onDestroy calls forgetActivity.
        int end = activities.size() - 1 - fromTop;
        for (int i = end; i > end - count && i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 关掉栈里这个类名的页面
     */
    public static synchronized void removeActivity(String className) {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }
}
