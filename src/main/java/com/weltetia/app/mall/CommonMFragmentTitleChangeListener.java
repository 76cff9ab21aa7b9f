/*
 * Reconfigures the title bar whenever the page title changes. Cashier-desk pages hide share and
 * more. The desk's home page hides close and shows the all-orders text only when opened from the
 * new fill-order screen; after payment, close and back are hidden and the pay-finish text is
 * shown; other cashier pages change nothing further. Non-cashier pages show back unless the
 * activity is a FrameHost, hide the right text, and show share according to isNeedShare.
 */
package com.weltetia.app.mall;

import com.weltetia.common.frame.FrameHost;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

class CommonMFragmentTitleChangeListener implements JDWebView.onTitleChangeListener {
    final CommonMFragment fragment;

    CommonMFragmentTitleChangeListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleChange(String title) {
        Log.d(this.fragment.TAG, "onTitleChange:" + title);
        if (this.fragment.isCashierDesk) {
            this.fragment.mJdWebView.setShareBtnState(false);
            this.fragment.mJdWebView.setMoreBtnVisible(false);
            if ("cashierDesk_home".equals(this.fragment.mWebJavaScript.getPageIndex())) {
                this.fragment.mJdWebView.setCloseBtnState(false);
                // This condition matches the one in CommonMFragmentRightTextClickListener, so the
                // text shown here opens the order list when clicked.
                if (this.fragment.fromNewFillOrderActivity.equals(this.fragment.fromActivity)) {
                    this.fragment.mJdWebView.setRightTextViewState(true);
                    this.fragment.mJdWebView.reSetRightTextView(this.fragment.getResources().getString(R.string.forwardToAllOrderList));
                    return;
                }
                return;
            } else if (this.fragment.mWebJavaScript.getPayCompleted()) {
                this.fragment.mJdWebView.setCloseBtnState(false);
                this.fragment.mJdWebView.setRightTextViewState(true);
                this.fragment.mJdWebView.reSetRightTextView(this.fragment.getResources().getString(R.string.pay_finish));
                this.fragment.mJdWebView.setTitleBackBtnVisible(false);
                return;
            } else {
                return;
            }
        }
        // A FrameHost activity gets no back button.
        if (this.fragment.thisActivity instanceof FrameHost) {
            this.fragment.mJdWebView.setTitleBackBtnVisible(false);
        } else {
            this.fragment.mJdWebView.setTitleBackBtnVisible(true);
        }
        this.fragment.mJdWebView.setRightTextViewState(false);
        this.fragment.mJdWebView.setShareBtnState(this.fragment.isNeedShare);
    }
}
