/*
 * Handles the web view's close button. Loading stops first; then a fragment with isFromNF set goes
 * back through the activity's onTitleBack, and any other fragment finishes its activity.
 */
package com.weltetia.app.mall;

import com.weltetia.common.widget.JDWebView;

/**
 * 页面关闭回调监听
 */
class CommonMFragmentCloseButtonListener implements JDWebView.CloseButtonListener {
    final /* synthetic */ CommonMFragment fragment;

    CommonMFragmentCloseButtonListener(CommonMFragment commonMFragment) {
        this.fragment = commonMFragment;
    }

    @Override // com.weltetia.common.widget.JDWebView.CloseButtonListener
    public void close() {
        this.fragment.mJdWebView.stopLoading();
        if (this.fragment.isFromNF) {
            this.fragment.thisActivity.onTitleBack();
        } else {
            this.fragment.getActivity().finish();
        }
    }
}
