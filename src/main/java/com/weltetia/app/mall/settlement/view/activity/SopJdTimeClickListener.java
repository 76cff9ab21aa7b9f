/*
 * Handles a tap on the SOP JD delivery time row: logs a click event under a page id chosen by
 * mSupportType, then opens a time dialog over the activity's SOP JD picker models, whose choice
 * SopJdTimeSelectedListener applies.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.view.DeliveryTimeDialog;
import com.weltetia.common.entity.SopJdShipment;

class SopJdTimeClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SopJdShipment sopJdShipment;

    SopJdTimeClickListener(SelectPaymentAndDeliveryActivity activity,SopJdShipment sopJdShipment){
        this.activity=activity;
        this.sopJdShipment=sopJdShipment;
    }

    @Override
    public void onClick(View v) {
        if(activity.mSupportType == 1) {
            activity.onClickEventWithPageId("ShipPaytype_ShipDate", "京东快递_2", "", "Neworder_PayAndShipWay");
        }else{
            activity.onClickEventWithPageId("Neworder_ShipType_ShipDate", "京东快递_2","","Neworder_ShipWay");
        }
        // A null or empty model list opens no dialog, so the tap only records the event.
        if (activity.sopJdTimePickerModelList != null && activity.sopJdTimePickerModelList.size() > 0) {
            new DeliveryTimeDialog(activity, activity.sopJdTimePickerModelList,new SopJdTimeSelectedListener(this)).showAt(activity.mMainLayout);
        }
    }
}
