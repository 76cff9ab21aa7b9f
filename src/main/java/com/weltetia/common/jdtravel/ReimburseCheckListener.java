/*
 * Toggles the extra service held by FlightDetailData when the reimbursement check box changes. It
 * then refreshes the total price, shows or hides the delivery content, and reports the on or off
 * state through JDMtaUtils.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReimburseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FlightDetailActivity detailActivity;

    ReimburseCheckListener(FlightDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Without extra service info the change is ignored: the price is not refreshed, no layout
        // changes and nothing is reported.
        if (FlightDetailData.getExtraServiceInfo() != null) {
            FlightDetailData.getExtraServiceInfo().isChecked = checked;
            // The flag is set before refreshTotalPrice runs, so the price is recomputed after the
            // change.
            detailActivity.refreshTotalPrice();
            if (checked) {
                // The delivery section is visible only while the box is checked.
                detailActivity.deliveryContentLayout.setVisibility(View.VISIBLE);
                JDMtaUtils.onClickWithPageId(detailActivity, "AirTicket_Order_ReimburseList", detailActivity.getClass().getSimpleName(), "on", "AirTicket_FillOrder");
            } else {
                detailActivity.deliveryContentLayout.setVisibility(View.GONE);
                JDMtaUtils.onClickWithPageId(detailActivity, "AirTicket_Order_ReimburseList", detailActivity.getClass().getSimpleName(), "off", "AirTicket_FillOrder");
            }
        }
    }
}
