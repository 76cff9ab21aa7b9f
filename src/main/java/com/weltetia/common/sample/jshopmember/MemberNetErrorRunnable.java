/*
 * Shows the member page's network-failure state. It builds a tip view whose button uses the
 * activity's retry listener, fills in the failure text and icon, shows the plain title image and
 * hides the member header.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;

class MemberNetErrorRunnable implements Runnable {
    final JshopMemberActivity activity;

    MemberNetErrorRunnable(JshopMemberActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // The error controller is created on first use and kept on the activity, so later failures
        // reuse it.
        if (activity.errorViewHelper == null) {
            activity.errorViewHelper = new ErrorViewController(activity, activity.errorContainer);
        }

        // A new tip view is created on every run and replaces the one held in mErrorView.
        activity.mErrorView = activity.errorViewHelper.createTipView(activity.retryListener);
        activity.errorViewHelper.setTipText(activity.getString(R.string.jshop_net_fail), activity.getString(R.string.jshop_net_check), "");
        activity.errorViewHelper.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
        activity.mErrorView.setVisibility(View.VISIBLE);

        activity.titleImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.jshop_title_text_member_center));
        activity.titleImage.setVisibility(View.VISIBLE);
        activity.memberHeaderView.setVisibility(View.GONE);
    }
}
