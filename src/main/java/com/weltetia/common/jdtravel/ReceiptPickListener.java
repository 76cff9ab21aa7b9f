/*
 * Receives the index picked from the insurancePicker list and records a receipt click event with
 * the matching insuranceTypes label. It then posts ReceiptPickRunnable with that index and closes
 * the picker.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.adapter.StringOptionAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReceiptPickListener implements StringOptionAdapter.OnOptionSelectedListener {
    final IntFlightDetailActivity activity;

    ReceiptPickListener(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void onOptionSelected(int which) {
        JDMtaUtils.onClickWithPageId(this.activity, "AirTicket_Order_Receipt", this.activity.getClass().getSimpleName(), this.activity.insuranceTypes[which], "AirTicket_FillOrder");
        this.activity.post(new ReceiptPickRunnable(this, which));
        this.activity.insurancePicker.dismiss();
    }
}
