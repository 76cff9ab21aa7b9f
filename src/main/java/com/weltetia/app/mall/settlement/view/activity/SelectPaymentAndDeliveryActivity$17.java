/*
 * Checked-change listener for the SOP JD choice among the three SOP options: JD, other and pick. A
 * check shows only the JD layout and sets isSopJdShipment while clearing the other two flags on
 * the shared SopJdAndOtherShipment. It then records sopJdShipmentId as the chosen shipment.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.SopJdAndOtherShipment;

class SopJdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    /**
     * The other and pick listeners flip the same three flags on this shared object, so exactly one
     * flag is true after any check handled by them.
     */
    final SopJdAndOtherShipment sopJdAndOtherShipment;

    SopJdCheckedListener(SelectPaymentAndDeliveryActivity activity, SopJdAndOtherShipment sopJdAndOtherShipment) {
        this.activity = activity;
        this.sopJdAndOtherShipment = sopJdAndOtherShipment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mTvSopJdAndOtherJdLaout.setVisibility(View.VISIBLE);
            activity.mTvSopJdAndOtherOtherLaout.setVisibility(View.GONE);
            activity.mLayoutSopJdAndOtherSelfPick.setVisibility(View.GONE);
            sopJdAndOtherShipment.isSopJdShipment = true;
            sopJdAndOtherShipment.isSopOtherShipment = false;
            sopJdAndOtherShipment.isSopPickShipment = false;
            activity.recordDeliveryData.setShipmentId(sopJdAndOtherShipment.sopJdShipmentId);
        }
    }
}
