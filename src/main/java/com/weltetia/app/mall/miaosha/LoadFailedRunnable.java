/*
 * Runnable that runs after a failed product-list request: it ends the sold-out activity's refresh
 * indicator and hides its jump layout.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class LoadFailedRunnable implements Runnable {
    final ProductListCallback callback;

    LoadFailedRunnable(ProductListCallback productListCallback) {
        this.callback = productListCallback;
    }

    public final void run() {
        this.callback.activity.refreshView.onRefreshComplete();
        this.callback.activity.jumpLayout.setVisibility(View.GONE);
    }
}
