/*
 * Shows the score page's network-failure state. It builds a tip view wired to the activity's retry
 * listener, sets the failure text and icon, shows the title view and hides the list.
 */
package com.weltetia.common.sample.jshopmember;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;

class ScoreNetErrorRunnable implements Runnable {
    final JshopMemberScoreActivity activity;

    ScoreNetErrorRunnable(JshopMemberScoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // Created only once; later runs reuse the controller stored on the activity.
        if (activity.errorViewHelper == null) {
            activity.errorViewHelper = new ErrorViewController(activity, activity.errorContainer);
        }
        activity.mErrorView = activity.errorViewHelper.createTipView(activity.retryListener);
        activity.errorViewHelper.setTipText(activity.getString(R.string.jshop_net_fail), activity.getString(R.string.jshop_net_check), "");
        activity.errorViewHelper.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
        activity.mErrorView.setVisibility(View.VISIBLE);

        activity.titleView.setVisibility(View.VISIBLE);
        activity.mListView.setVisibility(View.GONE);

    }
}
