/*
 * Runnable that sets a view's enabled and clickable flags to the same value;
 * FormHelper.setViewEnabled posts it through the activity.
 */
package com.weltetia.app.mall.settlement.invoice;

import android.view.View;

final class ViewEnableRunnable implements Runnable {
    final View view;
    final boolean isEnable;

    ViewEnableRunnable(View view, boolean isEnable) {
        this.view = view;
        this.isEnable = isEnable;
    }

    @Override
    public void run() {
        view.setEnabled(isEnable);
        view.setClickable(isEnable);
    }
}
