/*
 * When the SOP JD self-pick button is checked, hides the JD express section, shows the self-pick
 * section, sets the shipment's flags to self-pick, records the self-pick id for SOP JD and
 * requests pick-site data. Unchecking does nothing here; SopJdShipmentCheckedListener sets the
 * opposite state.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.SopJdShipment;

class SopJdSelfPickCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SopJdShipment sopJdShipment;
    SopJdSelfPickCheckedListener(SelectPaymentAndDeliveryActivity activity,SopJdShipment sopJdShipment){
        this.activity=activity;
        this.sopJdShipment=sopJdShipment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            activity.mTvSopJdLayout.setVisibility(View.GONE);
            activity.mLayoutSopJdSelfPick.setVisibility(View.VISIBLE);
            activity.mRadioSopJdSelfShipment.setChecked(true);
            // The two flags are set as opposites so exactly one delivery mode is marked.
            sopJdShipment.isSopJdShipment = false;
            sopJdShipment.isSopPickShipment = true;
            activity.recordDeliveryData.recordSopJdShipmentId(sopJdShipment.sopPickShipmentId);

            // The request uses the activity's general self shipment, not a field of this SOP JD
            // shipment.
            activity.mSelectPaymentAndDeliveryController.requestPickSiteDate(activity.mDeliveryInfoNew.getSelfShipment(),activity.mPaymentAndDelivery, activity.mLoadPickSiteDataListener);
        }
    }
}
