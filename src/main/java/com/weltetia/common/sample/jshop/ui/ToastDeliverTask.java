/*
 * Runnable that calls show with its stored data on the held AnimatedWindowPopup; FavToast, for
 * one, ignores data that is not a SparseArray.
 */
package com.weltetia.common.sample.jshop.ui;

/**
 * 提示语显示任务
 */
final class ToastDeliverTask implements Runnable {

    final Object data;

    final AnimatedWindowPopup toast;

    ToastDeliverTask(final AnimatedWindowPopup toast, final Object data) {
        this.toast = toast;
        this.data = data;
    }

    @Override
    public void run() {
        toast.show(data);
    }
}
