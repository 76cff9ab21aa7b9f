/*
 * When the SOP other self-pick button is checked, marks its radio, hides the courier section,
 * shows the self-pick section, sets the shipment's flags to self-pick, records the self-pick id
 * for SOP other and requests pick-site data. Unchecking does nothing;
 * SopOtherShipmentCheckedListener sets the opposite state.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.SopOtherShipment;

class SopOtherSelfPickCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SopOtherShipment sopOtherShipment;

    SopOtherSelfPickCheckedListener(SelectPaymentAndDeliveryActivity activity,SopOtherShipment sopOtherShipment){
        this.activity=activity;
        this.sopOtherShipment=sopOtherShipment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mRadioSopOtherSelfShipment.setChecked(true);
            activity.mTvSopOtherLayout.setVisibility(View.GONE);
            activity.mLayoutSopOtherSelfPick.setVisibility(View.VISIBLE);
            // The two flags are set as opposites so exactly one delivery mode is marked.
            sopOtherShipment.isSopOtherShipment = false;
            sopOtherShipment.isSopPickShipment = true;
            activity.recordDeliveryData.recordSopOtherShipmentId(sopOtherShipment.sopPickShipmentId);
            // As in the SOP JD case, the request uses the activity's general self shipment rather
            // than this SOP other shipment.
            activity.mSelectPaymentAndDeliveryController.requestPickSiteDate(activity.mDeliveryInfoNew.getSelfShipment(),activity.mPaymentAndDelivery, activity.mLoadPickSiteDataListener);
        }
    }
}
