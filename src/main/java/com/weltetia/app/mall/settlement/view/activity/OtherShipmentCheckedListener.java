/*
 * Reacts to the other-shipment radio button: checking it records that shipment's id on the
 * activity's delivery record, and unchecking it hides the other-shipment layout.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfoNew;

class OtherShipmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfoNew.OtherShipment otherShipment;

    OtherShipmentCheckedListener(SelectPaymentAndDeliveryActivity activity, DeliveryInfoNew.OtherShipment otherShipment){
        this.activity=activity;
        this.otherShipment=otherShipment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the uncheck branch changes visibility; checking does not make the other-shipment
        // layout visible again.
        if (isChecked) {
            activity.recordDeliveryData.recordShipmentId(otherShipment.id);
        } else {
            activity.mLayoutDelivieryOtherShipment.setVisibility(View.GONE);
        }
    }
}
