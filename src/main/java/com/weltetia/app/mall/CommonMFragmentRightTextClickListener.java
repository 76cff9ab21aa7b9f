package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.common.widget.JDWebView;

class CommonMFragmentRightTextClickListener implements JDWebView.OnTitleRightTextViewClickListener {
    final CommonMFragment this$0;

    CommonMFragmentRightTextClickListener(CommonMFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onRightTextViewClickListener(View view) {
        // A completed payment wins and closes the screen. Otherwise only callers from the new
        // fill-order screen go to the order list; any other click does nothing.
        if (this.this$0.mWebJavaScript.getPayCompleted()) {
            this.this$0.onClickEvent("JDcheckout_PaymentSuccessFinish");
            this.this$0.getActivity().finish();
        } else if (this.this$0.fromNewFillOrderActivity.equals(this.this$0.fromActivity)) {
            this.this$0.onClickEvent("JDCashier_SeeOrders");
            this.this$0.gotoOrderListActivity();
        }
    }
}
