/*
 * Shows a toast with the given message; displayWebView2 posts it through the activity when a
 * user-requested display finds no ready XView.
 */
package com.weltetia.app.mall.home.floor.common;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ToastRunnable implements Runnable {
    final WebViewFloorCtrl ctrl;
    final String message;

    ToastRunnable(WebViewFloorCtrl ctrl, String message) {
        this.ctrl = ctrl;
        this.message = message;
    }

    public final void run() {
        ToastUtils.showToast(this.message);
    }
}
