/*
 * Applies a follow outcome to the row. A followed shop gets the cancel-follow background and its
 * flag set to true; otherwise it gets the follow background and the flag set to false.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.R;

class FollowUiRunnable implements Runnable {
    final FollowResultCallback callback;

    FollowUiRunnable(FollowResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    public void run() {
        if (this.callback.followed) {
            this.callback.logoImage.setBackgroundResource(R.drawable.jshop_brand_cancel_favo_selector);
            this.callback.shop.followed = true;
        } else {
            this.callback.logoImage.setBackgroundResource(R.drawable.jshop_brand_favo_selector);
            this.callback.shop.followed = false;
        }
    }
}
