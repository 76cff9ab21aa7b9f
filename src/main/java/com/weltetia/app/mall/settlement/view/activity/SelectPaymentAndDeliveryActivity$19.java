/*
 * Self-pick counterpart of the SOP JD and other listeners: a check shows only the self-pick
 * layout, leaves isSopPickShipment as the only set flag and records sopPickShipmentId. Unlike the
 * other two, it then asks the controller to load pick-site data for the self-pick shipment, and
 * the results go to mLoadPickSiteDataListener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.SopJdAndOtherShipment;

class SopPickCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SopJdAndOtherShipment sopJdAndOtherShipment;

    SopPickCheckedListener(SelectPaymentAndDeliveryActivity activity, SopJdAndOtherShipment sopJdAndOtherShipment) {
        this.activity = activity;
        this.sopJdAndOtherShipment = sopJdAndOtherShipment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mTvSopJdAndOtherJdLaout.setVisibility(View.GONE);
            activity.mLayoutSopJdAndOtherSelfPick.setVisibility(View.VISIBLE);
            activity.mTvSopJdAndOtherOtherLaout.setVisibility(View.GONE);
            sopJdAndOtherShipment.isSopJdShipment = false;
            sopJdAndOtherShipment.isSopOtherShipment = false;
            sopJdAndOtherShipment.isSopPickShipment = true;
            activity.recordDeliveryData.setShipmentId(sopJdAndOtherShipment.sopPickShipmentId);
            // The load is issued on every check, not only the first, so switching back to
            // self-pick requests pick sites again.
            activity.mSelectPaymentAndDeliveryController.loadPickSiteData(activity.mDeliveryInfoNew.getSelfShipment(), activity.mPaymentAndDelivery, activity.mLoadPickSiteDataListener);
        }
    }
}
