/*
 * Name-keyed event bus with at most one subscriber per name that delivers on the main thread.
 * Posts made on the main thread dispatch at once, while posts from other threads queue a
 * PostEventRunnable on a main-looper Handler. After clear(), dispatch ignores everything,
 * including runnables queued earlier.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public final class LocalEventBus {
    private ConcurrentHashMap<String, EventSubscriber> listeners;
    private Handler mHandler;
    private volatile boolean cleared;

    public interface EventSubscriber<T> {
        void onEvent(T data);
    }

    public LocalEventBus() {
        listeners = new ConcurrentHashMap<>();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public final <T> LocalEventBus subscribe(String name, @NonNull EventSubscriber<T> eventSubscriber) {
        // The first subscriber for a name is kept and later ones are silently ignored; a null name
        // registers nothing.
        if (name != null && !listeners.containsKey(name)) {
            listeners.put(name, eventSubscriber);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    final void dispatch(String name, Object data) {
        if (name != null && listeners.containsKey(name) && !cleared) {
            EventSubscriber eventSubscriber = listeners.get(name);
            eventSubscriber.onEvent(data);
        }
    }

    /**
     * 发送事件，在主线程中分发；非主线程调用时切换到主线程分发
     * @param eventName 事件名称
     * @param event 事件数据
     */
    public final void post(String eventName, Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(eventName, event);
        } else {
            // Copied to a local because clear() may null the field from another thread between the
            // check and the post.
            Handler handler = mHandler;
            if (handler != null) {
                handler.post(new PostEventRunnable(this, eventName, event));
            }
        }
    }

    public final void clear() {
        cleared = true;
        mHandler = null;
        listeners.clear();
    }
}
