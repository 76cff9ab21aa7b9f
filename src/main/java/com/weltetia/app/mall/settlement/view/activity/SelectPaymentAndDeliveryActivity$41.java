/*
 * Shows or hides the same ban-date tip text on four tip views of the activity, deferred until the
 * Runnable runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

class SelectPaymentAndDeliveryActivity$41 implements Runnable {
    final SelectPaymentAndDeliveryActivity this$0;
    final String val$banDateTip;

    SelectPaymentAndDeliveryActivity$41(SelectPaymentAndDeliveryActivity activity, String banDateTip) {
        this$0 = activity;
        val$banDateTip = banDateTip;
    }

    @Override
    public void run() {
        // A null first tip view, for example before the views are bound, skips the whole update.
        if (this$0.mSelfShowBanDateTip != null) {
            // TextUtils.isEmpty treats null and an empty string alike, so either hides all four
            // views; 8 is View.GONE, which also frees their layout space.
            if (TextUtils.isEmpty(val$banDateTip)) {
                this$0.mSelfShowBanDateTip.setVisibility(8);
                this$0.mSopOtherSelfShowBanDateTip.setVisibility(8);
                this$0.mSopJdSelfShowBanDateTip.setVisibility(8);
                this$0.mSopJdAndOtherSelfShowBanDateTip.setVisibility(8);
            } else {
                // 0 is View.VISIBLE; each view is shown with the identical tip text, so all four
                // stay in step.
                this$0.mSelfShowBanDateTip.setVisibility(0);
                this$0.mSelfShowBanDateTip.setText(val$banDateTip);
                this$0.mSopOtherSelfShowBanDateTip.setVisibility(0);
                this$0.mSopOtherSelfShowBanDateTip.setText(val$banDateTip);
                this$0.mSopJdSelfShowBanDateTip.setVisibility(0);
                this$0.mSopJdSelfShowBanDateTip.setText(val$banDateTip);
                this$0.mSopJdAndOtherSelfShowBanDateTip.setVisibility(0);
                this$0.mSopJdAndOtherSelfShowBanDateTip.setText(val$banDateTip);
            }

        }
    }
}
