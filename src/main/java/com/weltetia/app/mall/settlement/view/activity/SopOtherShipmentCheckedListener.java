/*
 * Counterpart of the SOP other self-pick listener: checking the courier option marks its radio,
 * shows its time section, hides self-pick, sets isSopOtherShipment true and isSopPickShipment
 * false, and records the courier shipment id. An uncheck changes nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.SopOtherShipment;

class SopOtherShipmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SopOtherShipment sopOtherShipment;

    SopOtherShipmentCheckedListener(SelectPaymentAndDeliveryActivity activity,SopOtherShipment sopOtherShipment){
        this.activity=activity;
        this.sopOtherShipment=sopOtherShipment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mRadioSopOtherShipment.setChecked(true);
            activity.mTvSopOtherLayout.setVisibility(View.VISIBLE);
            activity.mLayoutSopOtherSelfPick.setVisibility(View.GONE);
            sopOtherShipment.isSopOtherShipment = true;
            sopOtherShipment.isSopPickShipment = false;
            // No pick-site request is made for courier delivery, unlike the self-pick branch.
            activity.recordDeliveryData.recordSopOtherShipmentId(sopOtherShipment.sopOtherShipmentId);
        }

    }
}
