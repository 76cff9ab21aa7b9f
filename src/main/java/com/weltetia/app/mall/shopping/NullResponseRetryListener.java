/*
 * Retry button handler that the exception screen attaches when the cart response was null; a click
 * asks the fragment's presenter to sync the cart data with -1.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;

final class NullResponseRetryListener implements View.OnClickListener {
    final ShowExceptionRunnable exceptionRunnable;

    NullResponseRetryListener(ShowExceptionRunnable showExceptionRunnable) {
        this.exceptionRunnable = showExceptionRunnable;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The loading check keeps repeated taps from issuing a second sync while one is running.
        if (!this.exceptionRunnable.fragment.isLoadingRequest()) {
            ((ShopCartPresenter) this.exceptionRunnable.fragment.getPresenter()).syncCartData(-1);
        }
    }
}
