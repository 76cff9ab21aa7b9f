/*
 * Scrolls the channel's scroll view straight back to the top, without animation, and hides the
 * back-to-top button that was tapped.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

/**
 * 回到顶部
 */
class BackTopClickListener implements View.OnClickListener {
    final JDMobileChannel activity;

    BackTopClickListener(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollView.scrollTo(0, 0);
        activity.backTopButton.setVisibility(View.GONE);
    }
}
