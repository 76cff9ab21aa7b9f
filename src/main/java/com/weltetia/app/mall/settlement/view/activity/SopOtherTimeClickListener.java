/*
 * Handles a tap on the SOP other delivery time row: logs a click event under a page id chosen by
 * mSupportType, then opens a time dialog over the activity's sopOhterTimePickerModelList, whose
 * choice SopOtherTimeSelectedListener applies.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.view.DeliveryTimeDialog;
import com.weltetia.common.entity.SopOtherShipment;

class SopOtherTimeClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SopOtherShipment sopOtherShipment;
    SopOtherTimeClickListener(SelectPaymentAndDeliveryActivity activity,SopOtherShipment sopOtherShipment){
        this.activity=activity;
        this.sopOtherShipment=sopOtherShipment;
    }

    @Override
    public void onClick(View v) {

        // mSupportType 1 logs under the combined payment-and-delivery page ids; any other value
        // logs under the delivery-only page ids.
        if(activity.mSupportType == 1) {
            activity.onClickEventWithPageId("ShipPaytype_ShipDate", "快递运输_4", "", "Neworder_PayAndShipWay");
        }else{
            activity.onClickEventWithPageId("Neworder_ShipType_ShipDate", "快递运输_4","","Neworder_ShipWay");
        }
        // A null or empty model list opens no dialog, so the tap only records the event.
        if (activity.sopOhterTimePickerModelList != null && activity.sopOhterTimePickerModelList.size() > 0) {
            new DeliveryTimeDialog(activity, activity.sopOhterTimePickerModelList,new SopOtherTimeSelectedListener(this)).showAt(activity.mMainLayout);
        }
    }
}
