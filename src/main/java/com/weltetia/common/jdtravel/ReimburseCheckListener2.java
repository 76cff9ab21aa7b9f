/*
 * Handles the reimbursement checkbox in IntFlightDetailActivity. It stores the checked state in
 * the shared extra-services record, calls refreshReimburse, shows or hides the delivery layout and
 * records a click event.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReimburseCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    final IntFlightDetailActivity activity;

    ReimburseCheckListener2(IntFlightDetailActivity intFlightDetailActivity) {
        this.activity = intFlightDetailActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When getExtraServices returns null, the whole handler is skipped: no refresh, no layout
        // change and no event.
        if (FlightDetailData.getExtraServices() != null) {
            FlightDetailData.getExtraServices().isChecked = isChecked;
            this.activity.refreshReimburse();
            if (isChecked) {
                this.activity.deliveryLayout.setVisibility(View.VISIBLE);
                // A checked box sends an empty event label, and an unchecked box sends off. The
                // early return keeps the unchecked branch from also running.
                JDMtaUtils.onClickWithPageId(this.activity, "AirTicket_Order_ReimburseList", this.activity.getClass().getSimpleName(), "", "AirTicket_FillOrder");
                return;
            }
            this.activity.deliveryLayout.setVisibility(View.GONE);
            JDMtaUtils.onClickWithPageId(this.activity, "AirTicket_Order_ReimburseList", this.activity.getClass().getSimpleName(), "off", "AirTicket_FillOrder");
        }
    }
}
