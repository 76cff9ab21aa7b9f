package com.weltetia.app.mall;

import com.weltetia.common.frame.FrameHost;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

class CommonMFragmentTitleChangeListener implements JDWebView.onTitleChangeListener {
    final CommonMFragment this$0;

    CommonMFragmentTitleChangeListener(CommonMFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onTitleChange(String title) {
        Log.d(this.this$0.TAG, "onTitleChange:" + title);
        // Cashier pages hide share and more and return early, so the back and share settings below
        // never apply to them.
        if (this.this$0.isCashierDesk) {
            this.this$0.mJdWebView.setShareBtnState(false);
            this.this$0.mJdWebView.setMoreBtnVisible(false);
            // On the cashier home the close button hides.
            if ("cashierDesk_home".equals(this.this$0.mWebJavaScript.getPageIndex())) {
                this.this$0.mJdWebView.setCloseBtnState(false);
                // Only callers from the new fill-order screen get a right text linking to all
                // orders.
                if (this.this$0.fromNewFillOrderActivity.equals(this.this$0.fromActivity)) {
                    this.this$0.mJdWebView.setRightTextViewState(true);
                    this.this$0.mJdWebView.reSetRightTextView(this.this$0.getResources().getString(R.string.forwardToAllOrderList));
                    return;
                }
                return;
            } else if (this.this$0.mWebJavaScript.getPayCompleted()) {
                // After payment, the right text offers finishing and the back button hides.
                this.this$0.mJdWebView.setCloseBtnState(false);
                this.this$0.mJdWebView.setRightTextViewState(true);
                this.this$0.mJdWebView.reSetRightTextView(this.this$0.getResources().getString(R.string.pay_finish));
                this.this$0.mJdWebView.setTitleBackBtnVisible(false);
                return;
            } else {
                return;
            }
        }
        // Inside a FrameHost the back button is hidden.
        if (this.this$0.thisActivity instanceof FrameHost) {
            this.this$0.mJdWebView.setTitleBackBtnVisible(false);
        } else {
            this.this$0.mJdWebView.setTitleBackBtnVisible(true);
        }
        this.this$0.mJdWebView.setRightTextViewState(false);
        this.this$0.mJdWebView.setShareBtnState(this.this$0.isNeedShare);
    }
}
