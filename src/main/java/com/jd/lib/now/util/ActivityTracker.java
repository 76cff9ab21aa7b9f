/*
 * All state is one static list of weak references guarded by the class lock. Every method calls
 * init first, so callers need no separate setup.
 */
package com.jd.lib.now.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 来点插件打开的页面栈：每个页面在 onCreate 里 track，退出插件时 release 把它们一起关掉。
 */
public class ActivityTracker {
    /**
     * Weak references let a destroyed page be garbage-collected while still listed; entries leave
     * the list only through release.
     */
    private static List<WeakReference<Activity>> activities;

    /** 第一次调用时建栈，之后不变。 */
    public static synchronized void init() {
        if (activities == null) {
            activities = new ArrayList<WeakReference<Activity>>();
        }
    }

    public static synchronized void track(Activity activity) {
        init();
        // There is no duplicate check, so tracking one page twice adds two entries and size counts
        // it twice.
        activities.add(new WeakReference<Activity>(activity));
    }

    /** 仍在栈里（未被回收、未结束）的页面数。 */
    public static synchronized int size() {
        init();
        int n = 0;
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                n++;
            }
        }
        return n;
    }

    /** 结束栈里的全部页面并清空。 */
    public static synchronized void release() {
        init();
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            // Pages already finishing are skipped rather than finished again.
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        // Clearing after the loop also drops entries whose pages were already collected or
        // finished.
        activities.clear();
    }
}
