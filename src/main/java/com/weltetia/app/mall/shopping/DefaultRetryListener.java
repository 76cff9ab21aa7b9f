/*
 * Retry button handler that the exception screen attaches when the response lacks a message or
 * solve text but its refresh value is 1; a click asks the fragment's presenter to sync the cart
 * with -1.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;

final class DefaultRetryListener implements View.OnClickListener {
    final ShowExceptionRunnable exceptionRunnable;

    DefaultRetryListener(ShowExceptionRunnable showExceptionRunnable) {
        this.exceptionRunnable = showExceptionRunnable;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Taps are ignored while a request is loading, so repeated taps do not start overlapping
        // syncs.
        if (!this.exceptionRunnable.fragment.isLoadingRequest()) {
            ((ShopCartPresenter) this.exceptionRunnable.fragment.getPresenter()).syncCartData(-1);
        }
    }
}
