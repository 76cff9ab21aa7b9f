/*
 * Decides what the title bar's back button does, trying the cases in order. A fragment opened from
 * a game finishes the activity. A cashier-desk home page whose config asks for back dialog type 1
 * shows a dialog. After payment it broadcasts to phone charge and finishes. Otherwise the web view
 * steps back, and if it cannot, the activity handles the title back.
 */
package com.weltetia.app.mall;

import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

class CommonMFragmentTitleBackListener implements JDWebView.TitleBackListener {
    final CommonMFragment fragment;

    CommonMFragmentTitleBackListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void back() {
        if (this.fragment.isFromGame) {
            if (Log.D) {
                Log.d(this.fragment.TAG, "onKeyDown keyCode game finish-->> ");
            }
            this.fragment.getActivity().finish();
        } else if (this.fragment.isCashierDesk && "cashierDesk_home".equals(this.fragment.mWebJavaScript.getPageIndex()) && this.fragment.mWebJavaScript.getCashDeskConfig() != null && 1 == this.fragment.mWebJavaScript.getCashDeskConfig().getBackDialogType()) {
            this.fragment.showBackDialog();
        } else if (this.fragment.mWebJavaScript.getPayCompleted()) {
            this.fragment.sendBroadcastToPhoneCharge();
            // Loading is stopped before the activity finishes.
            this.fragment.mJdWebView.stopLoading();
            this.fragment.getActivity().finish();
        } else if (!this.fragment.mJdWebView.onBack()) {
            this.fragment.thisActivity.onTitleBack();
        }
    }
}
