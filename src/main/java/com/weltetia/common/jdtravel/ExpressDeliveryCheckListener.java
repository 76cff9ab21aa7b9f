/*
 * Handles the paid express checkbox. Checked stores delivery type "EP" with needInvoice "1", and
 * unchecked stores "NOD" with "0", both in the shared extra service info. It then updates delivery
 * visibility, recomputes the total price and reports a click event with the chosen label.
 */
package com.weltetia.common.jdtravel;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ExpressDeliveryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryFeeUpdater parent;

    ExpressDeliveryCheckListener(DeliveryFeeUpdater parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(
            CompoundButton compoundButton,
            boolean b) {
        String lable = "";
        if (FlightDetailData.getExtraServiceInfo() != null) {
            if (b) {
                // The label formats the stored fee, e.g. 10, through the fee string resource. When
                // the extra service info is null, nothing is stored and the event is sent with an
                // empty label.
                lable = parent.parent.activity.getString(R.string.jdtravel_delivery_fee, FlightDetailData.getExtraServiceInfo().getCurrentIndex());
                FlightDetailData.getExtraServiceInfo().deliveryType = "EP";
                FlightDetailData.getExtraServiceInfo().needInvoice = "1";
            } else {
                lable = "不需要";
                FlightDetailData.getExtraServiceInfo().deliveryType = "NOD";
                FlightDetailData.getExtraServiceInfo().needInvoice = "0";
            }
        }
        parent.parent.activity.ensureDeliveryVisibility();
        // The total is recomputed so that adding or removing the fee shows at once.
        parent.parent.activity.refreshTotalPrice();
        JDMtaUtils.onClickWithPageId(parent.parent.activity, "AirTicket_Order_Itinerary", parent.parent.activity.getClass().getSimpleName(), lable, "AirTicket_FillOrder");
    }
}
