/*
 * Makes the detail container the opposite of the comment view: hidden while comments are visible,
 * shown whenever the comment view is invisible or gone.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class DynamicDetailToggleTask implements Runnable {
    final JShopDynamicDetailActivity activity;

    DynamicDetailToggleTask(JShopDynamicDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.commentView.getVisibility() == View.VISIBLE) {
            activity.detailContainer.setVisibility(View.GONE);
        } else {
            activity.detailContainer.setVisibility(View.VISIBLE);
        }
    }
}
