/*
 * Process-wide holder, through getInstance, of the latest refresh-header colour and of the
 * listeners that want it. Registration, removal and the colour update lock on the instance.
 * notifySkinObserver stores the colour and copies the list under the lock, then calls the
 * listeners outside it, so a listener can register or unregister during the call without
 * disturbing the loop.
 */
package com.weltetia.common.widget.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新头文字颜色随发现页主题变化：页面标题换色时通知注册的列表
 */
public class CustomRefreshStyleObservableManager {

    /**
     * 收到新的文字颜色（如 "#6a6a6a"，空为默认）
     */
    public interface RefreshStyleListener {
        void refreshStyleModel(String colorStyle);
    }

    private static CustomRefreshStyleObservableManager instance;

    private final List<RefreshStyleListener> observers = new ArrayList<RefreshStyleListener>();
    /**
     * The last colour sent; null until the first notifySkinObserver call or after null is sent,
     * and while it is null a new listener gets no immediate callback.
     */
    private String colorStyle;

    public static synchronized CustomRefreshStyleObservableManager getInstance() {
        if (instance == null) {
            instance = new CustomRefreshStyleObservableManager();
        }
        return instance;
    }

    //注册时即收到当前颜色
    public synchronized void registerObserver(RefreshStyleListener listener) {
        // Null listeners and repeat registrations of the same listener are ignored.
        if (listener != null && !observers.contains(listener)) {
            observers.add(listener);
            if (colorStyle != null) {
                // This first callback runs while the manager's lock is held.
                listener.refreshStyleModel(colorStyle);
            }
        }
    }

    public synchronized void unregisterObserver(RefreshStyleListener listener) {
        observers.remove(listener);
    }

    public void notifySkinObserver(String colorStyle) {
        List<RefreshStyleListener> copy;
        synchronized (this) {
            this.colorStyle = colorStyle;
            copy = new ArrayList<RefreshStyleListener>(observers);
        }
        for (RefreshStyleListener listener : copy) {
            listener.refreshStyleModel(colorStyle);
        }
    }
}
