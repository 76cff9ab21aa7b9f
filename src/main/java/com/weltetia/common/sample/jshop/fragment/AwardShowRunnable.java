/*
 * Handles a failed prize load of one type: clears that type's loaded flag, shows the failure view
 * and sets a retry button that reloads by tab.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class AwardShowRunnable implements Runnable {

    final JShopMyAwardFragment fragment;

    final int type;

    AwardShowRunnable(JShopMyAwardFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        // Types other than 0 and 1 leave both loaded flags untouched.
        if (type == 1) {
            fragment.specialLoaded = false;
        } else if (type == 0) {
            fragment.couponLoaded = false;
        }
        fragment.failView.setVisibility(View.VISIBLE);
        fragment.retryButton.setOnClickListener(new AwardRetryClickListener(this));
    }

}
