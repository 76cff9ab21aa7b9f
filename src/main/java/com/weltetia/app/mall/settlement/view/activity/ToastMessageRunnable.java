/*
 * Runnable created with a NewFillOrderActivity.CartSyncListener and a message. When run, it shows
 * the message through ToastUtils.showToastY, and a null or empty message shows nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ToastMessageRunnable implements Runnable {
    final NewFillOrderActivity.CartSyncListener holder;
    final String message;

    ToastMessageRunnable(NewFillOrderActivity.CartSyncListener holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastY(message);
        }
    }
}
