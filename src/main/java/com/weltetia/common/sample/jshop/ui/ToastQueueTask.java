/*
 * Runnable that reports the held popup as done to ToastQueue, letting the queue start its next
 * entry.
 */
package com.weltetia.common.sample.jshop.ui;

/**
 * 队列Toast弹出任务
 */
final class ToastQueueTask implements Runnable {

    final AnimatedWindowPopup toast;

    ToastQueueTask(final AnimatedWindowPopup toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        ToastQueue.getInstance().finish(toast);
    }
}
