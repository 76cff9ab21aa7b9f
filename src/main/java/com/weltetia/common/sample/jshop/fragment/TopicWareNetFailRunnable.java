/*
 * Switches JShopTopicWareFragment between its product grid and the network-failure tip. When
 * netFail is true, it hides the grid, shows loadingErrorTips, reuses or creates the shared
 * ErrorViewController, and builds a tip with the fragment's errorClickListener, the net-fail texts
 * and an icon. Otherwise it shows the grid and hides the tip area.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.jdsdk.utils.DPIUtil;

final class TopicWareNetFailRunnable implements Runnable {
    final JShopTopicWareFragment fragment;
    final boolean netFail;

    TopicWareNetFailRunnable(JShopTopicWareFragment fragment, boolean netFail) {
        this.fragment = fragment;
        this.netFail = netFail;
    }

    @Override
    public final void run() {
        if (this.netFail) {
            this.fragment.gridView.setVisibility(View.GONE);
            this.fragment.loadingErrorTips.setVisibility(View.VISIBLE);
            if (this.fragment.dataHelper == null) {
                this.fragment.dataHelper = new ErrorViewController(this.fragment.hostActivity, this.fragment.loadingErrorTips);
            }
            // Unlike the no-content tip, this one gets errorClickListener, so a tap on the tip
            // reaches the fragment.
            this.fragment.mErrorView = this.fragment.dataHelper.createTipView(this.fragment.errorClickListener);
            this.fragment.dataHelper.setTipText(this.fragment.getString(R.string.jshop_net_fail), this.fragment.getString(R.string.jshop_net_check), "");
            this.fragment.dataHelper.setTipIcon(com.weltetia.common.R.drawable.y_03);
            this.fragment.mErrorView.setVisibility(View.VISIBLE);
            // The 20dp top offset applies only when the host is JshopMainShopActivity.
            if (this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof JshopMainShopActivity)) {
                this.fragment.loadingErrorTips.setTopOffset(DPIUtil.dip2px(20.0f));
                return;
            }
            return;
        }
        this.fragment.gridView.setVisibility(View.VISIBLE);
        this.fragment.loadingErrorTips.setVisibility(View.GONE);
    }
}
