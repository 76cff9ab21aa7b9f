/*
 * Handles the free-mail checkbox shown under a promotion. Checked stores type "FRP" with
 * needInvoice "1", and unchecked stores "NOD" with "0". It then updates delivery visibility and
 * reports the click with the chosen label.
 */
package com.weltetia.common.jdtravel;

import android.widget.CompoundButton;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FreeDeliveryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryFeeUpdater parent;

    FreeDeliveryCheckListener(DeliveryFeeUpdater parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(
            CompoundButton compoundButton,
            boolean b) {
        String lable = "";
        // With null extra service info, nothing is stored and the event is sent with an empty
        // label. Unlike the express listener, this one does not recompute the total price.
        if (FlightDetailData.getExtraServiceInfo() != null) {
            if (b) {
                lable = "免费邮寄（7-14个工作日）";
                FlightDetailData.getExtraServiceInfo().deliveryType = "FRP";
                FlightDetailData.getExtraServiceInfo().needInvoice = "1";
            } else {
                lable = "不需要";
                FlightDetailData.getExtraServiceInfo().deliveryType = "NOD";
                FlightDetailData.getExtraServiceInfo().needInvoice = "0";
            }
        }
        parent.parent.activity.ensureDeliveryVisibility();
        JDMtaUtils.onClickWithPageId(parent.parent.activity, "AirTicket_Order_Itinerary", parent.parent.activity.getClass().getSimpleName(), lable, "AirTicket_FillOrder");
    }
}
