/*
 * Click handler for the SOP other-carrier delivery-time row. It logs a click event with ids chosen
 * by whether mSupportType is 1. It then opens a DeliveryTimeDialog over mMainLayout on
 * sopJdAndOhterOtherTimePickerModelList, and SopOtherTimeSelectedListener applies the result.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.view.DeliveryTimeDialog;
import com.weltetia.common.entity.SopJdAndOtherShipment;

class SopOtherTimeClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SopJdAndOtherShipment sopJdAndOtherShipment;

    SopOtherTimeClickListener(SelectPaymentAndDeliveryActivity activity, SopJdAndOtherShipment sopJdAndOtherShipment) {
        this.activity = activity;
        this.sopJdAndOtherShipment = sopJdAndOtherShipment;
    }

    @Override
    public void onClick(View v) {

        // Both branches share the same event label and differ only in event id and page id.
        if (activity.mSupportType == 1) {
            activity.onClickEventWithPageId("ShipPaytype_ShipDate", "快递运输_3", "", "Neworder_PayAndShipWay");
        } else {
            activity.onClickEventWithPageId("Neworder_ShipType_ShipDate","快递运输_3", "", "Neworder_ShipWay");
        }

        // A null or empty list skips the dialog, though the click event above has already been
        // sent.
        if (activity.sopJdAndOhterOtherTimePickerModelList != null && activity.sopJdAndOhterOtherTimePickerModelList.size() > 0) {
            DeliveryTimeDialog dialog = new DeliveryTimeDialog(activity, activity.sopJdAndOhterOtherTimePickerModelList, new SopOtherTimeSelectedListener(this));
            dialog.show(activity.mMainLayout);
        }
    }
}
