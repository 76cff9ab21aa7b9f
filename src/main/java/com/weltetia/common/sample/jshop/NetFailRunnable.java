/*
 * Replaces the shop page's scroll view with a newly created no-data view that shows the
 * network-failure tips and image. It touches views, so it has to run on the main thread.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.util.NoDataViewHelper;

final class NetFailRunnable implements Runnable {
    final JshopDetailActivity activity;

    NetFailRunnable(JshopDetailActivity jshopDetailActivity) {
        this.activity = jshopDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The helper is created on first use and kept on the activity, so later error screens
        // reuse it.
        if (this.activity.shopLoader == null) {
            this.activity.shopLoader = new NoDataViewHelper(this.activity, this.activity.parentLayout);
        }
        // Each run builds a fresh no-data view with onlineCsClickListener and stores it as
        // contentView.
        this.activity.contentView = this.activity.shopLoader.createNoDataView(this.activity.onlineCsClickListener);
        this.activity.shopLoader.setTipTexts(this.activity.getString(R.string.jshop_net_fail), this.activity.getString(R.string.jshop_net_check), "");
        this.activity.shopLoader.setTipImage(com.weltetia.common.R.drawable.y_03);
        // 0 is View.VISIBLE and 8 is View.GONE, so the tip view takes the scroll view's place.
        this.activity.contentView.setVisibility(0);
        this.activity.scrollView.setVisibility(8);
    }
}
