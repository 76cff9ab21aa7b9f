/*
 * Shows or hides a tab's red dot when run; pass it to a handler or view to run on the UI thread.
 */
package com.weltetia.app.mall.messagecenter.view.ui;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

class RedDotRunnable implements Runnable {
    final ImageText imageText;
    final boolean showRedDot;

    RedDotRunnable(ImageText imageText, boolean showRedDot) {
        this.imageText = imageText;
        this.showRedDot = showRedDot;
    }

    @Override
    public void run() {

        // The dot is visible only if both the request and a logged-in user hold.
        if (showRedDot && LoginUser.hasLogin()) {
            imageText.redImageView.setVisibility(View.VISIBLE);
        } else {
            imageText.redImageView.setVisibility(View.GONE);
        }
    }

}
