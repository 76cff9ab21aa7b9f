/*
 * Builds a ChannelFooterView for the list footer from the activity, sets its no-data, end-of-data
 * and no-data parameter texts, and changes its state through the activity's post queue.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.common.BaseActivity;

/**
 * 列表底部
 */
public class ChannelFooterHolder {

    private final BaseActivity baseActivity;
    final ChannelFooterView footerView;

    public ChannelFooterView getFooterView() {
        return footerView;
    }

    public ChannelFooterHolder(BaseActivity baseActivity, String noProductTips, String allLiked, String noProductParams) {
        this.baseActivity = baseActivity;
        footerView = new ChannelFooterView(baseActivity);
        footerView.setNoDataText(noProductTips);
        footerView.setEndDataText(allLiked);
        footerView.setNoDataParam(noProductParams);
    }

    /**
     * 设置状态
     */
    public void setState(int state) {
        if (footerView != null) {
            // The state is applied later by FooterStateTask as posted work on the activity, not
            // inline in the caller.
            baseActivity.post(new FooterStateTask(this, state));
        }
    }
}
