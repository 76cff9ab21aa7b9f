/*
 * Replaces the shop page's scroll view with a newly created no-data view that shows timeout tip
 * texts and a retry button label. The activity's shared helper is created on first use.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.util.NoDataViewHelper;

final class TimeoutErrorRunnable implements Runnable {
    final JshopDetailActivity activity;

    TimeoutErrorRunnable(JshopDetailActivity jshopDetailActivity) {
        this.activity = jshopDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This is the same lazily created helper field as the network-failure screen, so whichever
        // screen runs first creates it.
        if (this.activity.shopLoader == null) {
            this.activity.shopLoader = new NoDataViewHelper(this.activity, this.activity.parentLayout);
        }
        this.activity.contentView = this.activity.shopLoader.createNoDataView(this.activity.onlineCsClickListener);
        this.activity.shopLoader.setTipTexts(this.activity.getString(R.string.jshop_time_out_err), this.activity.getString(R.string.jshop_req_error_tip), "");
        // Unlike the network-failure screen, this sets a button label and no tip image.
        this.activity.shopLoader.setButtonText(this.activity.getString(R.string.jshop_retry_button));
        // 0 is View.VISIBLE and 8 is View.GONE, so the tip view replaces the scroll view.
        this.activity.contentView.setVisibility(0);
        this.activity.scrollView.setVisibility(8);
    }
}
