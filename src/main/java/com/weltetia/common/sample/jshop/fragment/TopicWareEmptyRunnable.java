/*
 * Switches JShopTopicWareFragment between its product grid and the no-content tip. When empty is
 * true, it hides the grid, shows loadingErrorTips, creates the ErrorViewController on first use,
 * and builds a tip view with no click listener that shows the no-content and go-elsewhere strings.
 * Otherwise the grid is shown and the tip area is hidden.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.jdsdk.utils.DPIUtil;

final class TopicWareEmptyRunnable implements Runnable {
    final JShopTopicWareFragment fragment;
    final boolean empty;

    TopicWareEmptyRunnable(JShopTopicWareFragment fragment, boolean empty) {
        this.fragment = fragment;
        this.empty = empty;
    }

    @Override
    public final void run() {
        if (this.empty) {
            this.fragment.gridView.setVisibility(View.GONE);
            this.fragment.loadingErrorTips.setVisibility(View.VISIBLE);
            // dataHelper is also used by the net-fail runnable and is created only once, so both
            // tips reuse the same controller.
            if (this.fragment.dataHelper == null) {
                this.fragment.dataHelper = new ErrorViewController(this.fragment.hostActivity, this.fragment.loadingErrorTips);
            }
            this.fragment.mErrorView = this.fragment.dataHelper.createTipView(null);
            this.fragment.dataHelper.setTipText(this.fragment.getString(R.string.jshop_no_content), this.fragment.getString(R.string.jshop_go_other_page), "");
            this.fragment.mErrorView.setVisibility(View.VISIBLE);
            // Inside JshopMainShopActivity the tip area is pushed down by 20dp, converted to
            // pixels.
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
