/*
 * Shows the award fragment's failure view and wires its retry button so that a tap sends the award
 * request again through requestAward.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class AwardErrorViewRunnable implements Runnable {

    final JShopMyAwardFragment fragment;

    AwardErrorViewRunnable(JShopMyAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.failView.setVisibility(View.VISIBLE);
        fragment.retryButton.setOnClickListener(new AwardRefreshClickListener(this));
    }

}
