/*
 * Replaces the shop detail content with a network-failure tip. It creates the activity's shared
 * ErrorViewController on first use; TimeoutErrorShower reuses the same field. It stores the tip
 * view from createTipView, wired to detailClickListener, as mErrorView, sets the failure texts and
 * icon, then shows the tip and hides scrollView.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;

class NetFailErrorShower implements Runnable {
    final JshopDetailActivity activity;

    NetFailErrorShower(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.jshopUtils == null) {
            this.activity.jshopUtils = new ErrorViewController(this.activity, this.activity.parentView);
        }
        this.activity.mErrorView = this.activity.jshopUtils.createTipView(this.activity.detailClickListener);
        this.activity.jshopUtils.setTipText(this.activity.getString(R.string.jshop_net_fail), this.activity.getString(R.string.jshop_net_check), "");
        this.activity.jshopUtils.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
        this.activity.mErrorView.setVisibility(View.VISIBLE);
        this.activity.scrollView.setVisibility(View.GONE);
    }
}
