/*
 * Falls back from the captcha image. It hides the loading view and the verification layout and
 * shows the refresh control, so the user can request another image.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class ShowFallbackRunnable implements Runnable {
    final CommentActivity activity;

    ShowFallbackRunnable(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void run() {
        this.activity.setLoadingVisibility(4);
        this.activity.verificationLayout.setVisibility(View.INVISIBLE);
        this.activity.verificationRefresh.setVisibility(View.VISIBLE);
    }
}
