/*
 * Shows queued popups one at a time through a single instance built in the static initializer.
 * enqueue appends a popup with its data and starts the head entry when idle. The started popup
 * gets its data through postOnMainThread. The next entry starts only when finish is called with
 * that same popup, as ToastQueueTask does.
 */
package com.weltetia.common.sample.jshop.ui;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Toast队列，全局唯一
 */
public final class ToastQueue {

    private static ToastQueue instance;

    private AnimatedWindowPopup currentListener;

    private final LinkedBlockingQueue<ToastQueueEntry> queue;

    private Object data;

    private boolean busy;

    public static ToastQueue getInstance() {
        return instance;
    }

    static {
        instance = new ToastQueue();
    }

    /**
     * 队列条目实体，用于持有Toast监听器与数据，用于队列存储
     */
    public final static class ToastQueueEntry {

        public AnimatedWindowPopup listener;

        public Object data;

        public ToastQueueEntry(AnimatedWindowPopup listener, Object data) {
            this.listener = listener;
            this.data = data;
        }
    }

    private ToastQueue() {
        busy = false;
        queue = new LinkedBlockingQueue<ToastQueueEntry>();
    }

    /**
     * 将等待队列外部调用入列方法
     */
    public final void enqueue(AnimatedWindowPopup l, Object data) {
        queue.add(new ToastQueueEntry(l, data));
        if (!busy) {
            processNext();
        }
    }

    public final void finish(AnimatedWindowPopup l) {
        // A finish from any popup other than the current one is ignored, so it cannot skip the
        // entry being shown.
        if (l == currentListener) {
            processNext();
        }
    }

    private void processNext() {
        // An empty queue resets to idle, so the next enqueue starts at once.
        if (queue.isEmpty()) {
            busy = false;
            currentListener = null;
            data = null;
        } else {
            busy = true;
            ToastQueueEntry entry = queue.poll();
            currentListener = entry.listener;
            data = entry.data;
            currentListener.postOnMainThread(data);
        }
    }
}
