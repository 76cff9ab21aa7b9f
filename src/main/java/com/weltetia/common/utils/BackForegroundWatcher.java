/*
 * Counts started activities and reports the app as foreground whenever that count is above zero.
 * The single instance has to be registered once with init. After that, the first start calls
 * onBackToForeground on the listeners, and the stop that brings the count back to zero calls
 * onForeToBackground. Other lifecycle callbacks are ignored.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 按已启动页面的个数判断应用在前台还是后台，切换时通知监听者
 */
public class BackForegroundWatcher implements Application.ActivityLifecycleCallbacks {

    private static BackForegroundWatcher instance;

    private final List<BackForegroundListener> listeners = new ArrayList<BackForegroundListener>();
    private int startedCount;
    private boolean inited;

    public interface BackForegroundListener {
        void onBackToForeground();

        void onForeToBackground();
    }

    public static synchronized BackForegroundWatcher getInstance() {
        if (instance == null) {
            instance = new BackForegroundWatcher();
        }
        return instance;
    }

    public synchronized void init(Application application) {
        // Repeated calls and a null application register nothing, so lifecycle events are never
        // counted twice.
        if (!inited && application != null) {
            application.registerActivityLifecycleCallbacks(this);
            inited = true;
        }
    }

    public synchronized void registerListener(BackForegroundListener listener) {
        // A listener that is already present, by equals, is not added a second time.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterListener(BackForegroundListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    /**
     * Listeners are called on a copy, so one can register or unregister itself from its own
     * callback without a ConcurrentModificationException.
     */
    private List<BackForegroundListener> snapshot() {
        synchronized (this) {
            return new ArrayList<BackForegroundListener>(listeners);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            for (BackForegroundListener listener : snapshot()) {
                listener.onBackToForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop while the count is zero is ignored. An activity started before init reports a
        // stop without a matching start, and counting that stop would push the count to -1.
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (BackForegroundListener listener : snapshot()) {
                    listener.onForeToBackground();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 只关心启动与停止
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 只关心启动与停止
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // 只关心启动与停止
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // 只关心启动与停止
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // 只关心启动与停止
    }
}
