/*
 * Counterpart of the SOP JD self-pick listener: checking the JD express option shows its time
 * section, hides self-pick, sets isSopJdShipment true and isSopPickShipment false, and records the
 * express shipment id. An uncheck changes nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.SopJdShipment;

class SopJdShipmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SopJdShipment sopJdShipment;
    SopJdShipmentCheckedListener(SelectPaymentAndDeliveryActivity activity,SopJdShipment sopJdShipment){
        this.activity=activity;
        this.sopJdShipment=sopJdShipment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mTvSopJdLayout.setVisibility(View.VISIBLE);
            activity.mLayoutSopJdSelfPick.setVisibility(View.GONE);
            activity.mRadioSopJdShipment.setChecked(true);
            sopJdShipment.isSopJdShipment = true;
            sopJdShipment.isSopPickShipment = false;
            // No pick-site request is made for express delivery, unlike the self-pick branch.
            activity.recordDeliveryData.recordSopJdShipmentId(sopJdShipment.sopJdShipmentId);
        }
    }
}
