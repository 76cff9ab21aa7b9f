package com.weltetia.app.mall;

import com.weltetia.common.widget.JDWebView;

/**
 * 页面关闭回调监听
 */
class CommonMFragmentCloseButtonListener implements JDWebView.CloseButtonListener {
    final /* synthetic */ CommonMFragment this$0;

    CommonMFragmentCloseButtonListener(CommonMFragment commonMFragment) {
        this.this$0 = commonMFragment;
    }

    /**
     * Stops loading first. isFromNF callers leave through onTitleBack; all others finish the
     * activity directly.
     */
    @Override // com.weltetia.common.widget.JDWebView.CloseButtonListener
    public void close() {
        this.this$0.mJdWebView.stopLoading();
        if (this.this$0.isFromNF) {
            this.this$0.thisActivity.onTitleBack();
        } else {
            this.this$0.getActivity().finish();
        }
    }
}
