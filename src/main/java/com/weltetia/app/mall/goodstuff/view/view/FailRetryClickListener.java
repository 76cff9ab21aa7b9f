/*
 * Handles a tap on the failure view's retry control by emptying the fail layout, then forwarding
 * the click to the supplied retry listener with the stored retry button as the source view.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.view.View;
import android.widget.Button;

final class FailRetryClickListener implements View.OnClickListener {
    final GoodStuffFailLayout failLayout;
    final View.OnClickListener retryListener;
    final Button retryButton;

    FailRetryClickListener(GoodStuffFailLayout failLayout, View.OnClickListener retryListener, Button retryButton) {
        this.failLayout = failLayout;
        this.retryListener = retryListener;
        this.retryButton = retryButton;
    }

    @Override
    public final void onClick(View v) {
        // The failure views are removed before the retry callback runs, so the callback sees an
        // empty fail layout.
        failLayout.removeAllViews();
        retryListener.onClick(retryButton);
    }
}
