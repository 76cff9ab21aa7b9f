/*
 * Retry listener that ExceptionTipRunnable attaches when the cart response is null. Unless the
 * fragment reports a repeated click, it asks the presenter to sync cart data with code 15.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class ExceptionRetryFirstListener implements View.OnClickListener {
    final ExceptionTipRunnable tipRunnable;

    ExceptionRetryFirstListener(ExceptionTipRunnable exceptionTipRunnable) {
        this.tipRunnable = exceptionTipRunnable;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.tipRunnable.fragment.isRepeatClick()) {
            this.tipRunnable.fragment.getPresenter().syncCartData(15);
        }
    }
}
