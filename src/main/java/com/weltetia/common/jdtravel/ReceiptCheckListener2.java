/*
 * Handles the receipt checkbox in IntFlightDetailActivity. It sets needReceipt in the shared
 * extra-services record, recomputes the total price and records a click event.
 */
package com.weltetia.common.jdtravel;

import android.widget.CompoundButton;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReceiptCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    final IntFlightDetailActivity activity;

    ReceiptCheckListener2(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The event label holds the mailing text only when the box is checked and extra services
        // exist; in every other case it stays empty.
        String str = "";
        if (FlightDetailData.getExtraServices() != null) {
            if (isChecked) {
                str = "免费邮寄（7-14个工作日）";
                FlightDetailData.getExtraServices().needReceipt = "1";
            } else {
                FlightDetailData.getExtraServices().needReceipt = "0";
            }
        }
        // The price refresh and the event still run when getExtraServices returns null.
        IntFlightDetailActivity.refreshTotalPrice(this.activity);
        JDMtaUtils.onClickWithPageId(this.activity, "AirTicket_Order_Receipt", this.activity.getClass().getSimpleName(), str, "AirTicket_FillOrder");
    }
}
