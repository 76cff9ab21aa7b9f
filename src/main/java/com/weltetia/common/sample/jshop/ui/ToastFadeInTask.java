/*
 * Runnable that makes the popup's contentView visible and then calls
 * AnimatedWindowPopup.access$4300 on it; contentView must already be set, as FavToast.createView
 * does.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

/**
 * 淡入任务
 */
final class ToastFadeInTask implements Runnable {

    final AnimatedWindowPopup toast;

    ToastFadeInTask(final AnimatedWindowPopup toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        // 显示内容视图
        toast.contentView.setVisibility(View.VISIBLE);
        AnimatedWindowPopup.access$4300(toast);
    }
}
