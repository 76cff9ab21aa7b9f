/*
 * Mirror of SopJdCheckedListener for the other-carrier option. A check hides the JD and self-pick
 * layouts, shows the other layout, leaves isSopOtherShipment as the only set flag and records
 * sopOtherShipmentId.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.SopJdAndOtherShipment;

class SopOtherCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SopJdAndOtherShipment sopJdAndOtherShipment;

    SopOtherCheckedListener(SelectPaymentAndDeliveryActivity activity, SopJdAndOtherShipment sopJdAndOtherShipment) {
        this.activity = activity;
        this.sopJdAndOtherShipment = sopJdAndOtherShipment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored; the layouts, flags and shipment id change only when some option is
        // checked.
        if (isChecked) {
            activity.mTvSopJdAndOtherJdLaout.setVisibility(View.GONE);
            activity.mLayoutSopJdAndOtherSelfPick.setVisibility(View.GONE);
            activity.mTvSopJdAndOtherOtherLaout.setVisibility(View.VISIBLE);
            sopJdAndOtherShipment.isSopJdShipment = false;
            sopJdAndOtherShipment.isSopOtherShipment = true;
            sopJdAndOtherShipment.isSopPickShipment = false;
            // The most recently checked option's id overwrites the shipment id in
            // recordDeliveryData.
            activity.recordDeliveryData.setShipmentId(sopJdAndOtherShipment.sopOtherShipmentId);
        }
    }
}
