/*
 * Runnable that reaches the popup through the ToastFadeOutListener that posted it and calls
 * AnimatedWindowPopup.access$6400 on it.
 */
package com.weltetia.common.sample.jshop.ui;

/**
 * 隐藏任务
 */
final class ToastHideTask implements Runnable {

    final ToastFadeOutListener listener;

    ToastHideTask(final ToastFadeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 隐藏自身
        AnimatedWindowPopup.access$6400(listener.toast);
    }
}
