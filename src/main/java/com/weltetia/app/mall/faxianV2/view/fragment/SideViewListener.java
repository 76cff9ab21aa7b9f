package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.widget.custom.CustomFollowUtil;

/**
 * While a floor's follow request runs, the title's follow button of the same author waits.
 */
class SideViewListener implements CustomFollowUtil.SetoutSideViewEnabled {
    final ArticleFragment fragment;

    SideViewListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setOutSideViewEnabled(boolean enabled) {
        fragment.authorFollowBtn.setEnabled(enabled);
    }
}
