package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.util.NoDataViewHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Shows or hides the no-content tips. It mirrors TopicWareNetFailRunnable but uses different text
 * and no image.
 */
final class TopicWareEmptyRunnable implements Runnable {
    final JShopTopicWareFragment fragment;
    final boolean empty;

    TopicWareEmptyRunnable(JShopTopicWareFragment jShopTopicWareFragment, boolean z) {
        this.fragment = jShopTopicWareFragment;
        this.empty = z;
    }

    @Override
    public final void run() {
        if (this.empty) {
            this.fragment.gridView.setVisibility(8);
            this.fragment.errorTipsView.setVisibility(0);
            if (this.fragment.listAdapter == null) {
                this.fragment.listAdapter = new NoDataViewHelper(this.fragment.mActivity, this.fragment.errorTipsView);
            }
            // A null listener is passed, so the empty view offers no click action.
            this.fragment.contentView = this.fragment.listAdapter.attachView(null);
            this.fragment.listAdapter.setMessage(this.fragment.getString(R.string.jshop_no_content), this.fragment.getString(R.string.jshop_go_other_page), "");
            this.fragment.contentView.setVisibility(0);
            // The 20dp top offset is applied only when hosted by JshopMainShopActivity.
            if (this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof JshopMainShopActivity)) {
                this.fragment.errorTipsView.setTopOffset(DPIUtil.dip2px(20.0f));
                return;
            }
            return;
        }
        this.fragment.gridView.setVisibility(0);
        this.fragment.errorTipsView.setVisibility(8);
    }
}
