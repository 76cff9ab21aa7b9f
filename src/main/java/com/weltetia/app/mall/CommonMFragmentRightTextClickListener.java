/*
 * Handles the title bar's right text. After a completed payment it reports the finish event and
 * closes the activity; otherwise, when the fragment was opened from the new fill-order screen, it
 * reports an event and opens the order list; in any other case it does nothing.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.common.widget.JDWebView;

class CommonMFragmentRightTextClickListener implements JDWebView.OnTitleRightTextViewClickListener {
    final CommonMFragment fragment;

    CommonMFragmentRightTextClickListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightTextViewClickListener(View view) {
        if (this.fragment.mWebJavaScript.getPayCompleted()) {
            this.fragment.onClickEvent("JDcheckout_PaymentSuccessFinish");
            this.fragment.getActivity().finish();
        } else if (this.fragment.fromNewFillOrderActivity.equals(this.fragment.fromActivity)) {
            this.fragment.onClickEvent("JDCashier_SeeOrders");
            this.fragment.gotoOrderListActivity();
        }
    }
}
