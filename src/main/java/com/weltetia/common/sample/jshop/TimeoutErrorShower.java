/*
 * Replaces the shop detail content with a timeout tip. Like NetFailErrorShower, it creates the
 * shared ErrorViewController on the activity if needed and sets mErrorView from createTipView with
 * detailClickListener. It then sets the timeout texts and a retry button label instead of an icon,
 * shows the tip and hides scrollView.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;

class TimeoutErrorShower implements Runnable {
    final JshopDetailActivity activity;

    TimeoutErrorShower(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.jshopUtils == null) {
            this.activity.jshopUtils = new ErrorViewController(this.activity, this.activity.parentView);
        }
        this.activity.mErrorView = this.activity.jshopUtils.createTipView(this.activity.detailClickListener);
        this.activity.jshopUtils.setTipText(this.activity.getString(R.string.jshop_time_out_err), this.activity.getString(R.string.jshop_req_error_tip), "");
        this.activity.jshopUtils.setButtonText(this.activity.getString(R.string.jshop_retry_button));
        this.activity.mErrorView.setVisibility(View.VISIBLE);
        this.activity.scrollView.setVisibility(View.GONE);
    }
}
