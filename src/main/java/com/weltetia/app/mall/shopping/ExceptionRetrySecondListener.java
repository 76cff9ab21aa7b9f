/*
 * Retry listener that ExceptionTipRunnable attaches when refresh is 1 but message or solve is
 * empty. Unless the click repeats, it asks the presenter to sync with code 15.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class ExceptionRetrySecondListener implements View.OnClickListener {
    final ExceptionTipRunnable tipRunnable;

    ExceptionRetrySecondListener(ExceptionTipRunnable exceptionTipRunnable) {
        this.tipRunnable = exceptionTipRunnable;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.tipRunnable.fragment.isRepeatClick()) {
            this.tipRunnable.fragment.getPresenter().syncCartData(15);
        }
    }
}
