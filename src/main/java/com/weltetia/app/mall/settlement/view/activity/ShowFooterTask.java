/*
 * Makes the activity's positionView visible when run. positionView must be set by then, because it
 * is used without a check.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ShowFooterTask implements Runnable {
    final NewAddressBaseActivity activity;

    ShowFooterTask(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void run() {
        // Only ever sets positionView to visible (0).
        this.activity.positionView.setVisibility(View.VISIBLE);
    }
}
