/*
 * Runnable that makes the target view focusable, requests focus on it, and then makes it focusable
 * in touch mode.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 聚焦到指定view
 */
class FocusViewRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final View targetView;

    FocusViewRunnable(ReceiptInfoEditNewActivity activity, View targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        // Focusable is set first because requestFocus does not give focus to a view that is not
        // focusable.
        targetView.setFocusable(true);
        targetView.requestFocus();
        targetView.setFocusableInTouchMode(true);
    }
}
