/*
 * Runnable that shows or hides the ban-date tip view. A null or empty tip hides the view with
 * visibility 8 (View.GONE) and returns early. Otherwise the view is set to visibility 0
 * (View.VISIBLE) and the tip text is written.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

class SelectPaymentAndDeliveryActivity$25 implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;
    final String banDateTip;

    SelectPaymentAndDeliveryActivity$25(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, String tip) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.banDateTip = tip;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(this.banDateTip)) {
            this.activity.mSelfShowBanDateTip.setVisibility(8);
            return;
        }
        this.activity.mSelfShowBanDateTip.setVisibility(0);
        this.activity.mSelfShowBanDateTip.setText(this.banDateTip);
    }
}
