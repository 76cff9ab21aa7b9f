package com.weltetia.app.mall;

import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

class CommonMFragmentTitleBackListener implements JDWebView.TitleBackListener {
    final CommonMFragment this$0;

    CommonMFragmentTitleBackListener(CommonMFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void back() {
        // Order matters. Game pages always close. The cashier home with backDialogType 1 asks
        // first. A finished payment notifies and closes. Otherwise web history is tried, and the
        // activity handles back when onBack returns false.
        if (this.this$0.isFromGame) {
            if (Log.D) {
                Log.d(this.this$0.TAG, "onKeyDown keyCode game finish-->> ");
            }
            this.this$0.getActivity().finish();
        } else if (this.this$0.isCashierDesk && "cashierDesk_home".equals(this.this$0.mWebJavaScript.getPageIndex()) && this.this$0.mWebJavaScript.getCashDeskConfig() != null && 1 == this.this$0.mWebJavaScript.getCashDeskConfig().getBackDialogType()) {
            this.this$0.showBackDialog();
        } else if (this.this$0.mWebJavaScript.getPayCompleted()) {
            this.this$0.sendBroadcastToPhoneCharge();
            this.this$0.mJdWebView.stopLoading();
            this.this$0.getActivity().finish();
        } else if (!this.this$0.mJdWebView.onBack()) {
            this.this$0.thisActivity.onTitleBack();
        }
    }
}
