/*
 * Retry button handler that the exception screen attaches when the server sent both a message and
 * a solve text and its refresh value is 1; a click resyncs the cart with -1.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;

final class MessageRetryListener implements View.OnClickListener {
    final ShowExceptionRunnable exceptionRunnable;

    MessageRetryListener(ShowExceptionRunnable showExceptionRunnable) {
        this.exceptionRunnable = showExceptionRunnable;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Skipped while a request is in flight, so repeated taps do not start a second sync.
        if (!this.exceptionRunnable.fragment.isLoadingRequest()) {
            ((ShopCartPresenter) this.exceptionRunnable.fragment.getPresenter()).syncCartData(-1);
        }
    }
}
