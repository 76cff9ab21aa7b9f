/*
 * Runnable that asks the given view for focus; unlike FocusViewRunnable, it does not change the
 * view's focusable flags first.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 给view设置聚焦
 */
class RequestFocusRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final View view;

    RequestFocusRunnable(ReceiptInfoEditNewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
