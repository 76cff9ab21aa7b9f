/*
 * Opens the mid/small goods delivery-time dialog. Each click first reports an analytics event
 * whose id depends on mSupportType. It then shows the dialog over
 * activity.midSmallTimePickerModelList with a MidSmallTimeSelectedListener that reaches the
 * activity and the promise through this listener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.view.DeliveryTimeDialog;
import com.weltetia.common.entity.DeliveryInfoNew;

class MidSmallTimeClickListener implements View.OnClickListener {

    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfoNew.MidSmallPromise midSmallPromise;

    MidSmallTimeClickListener(SelectPaymentAndDeliveryActivity activity, DeliveryInfoNew.MidSmallPromise midSmallPromise) {
        this.activity = activity;
        this.midSmallPromise = midSmallPromise;
    }

    @Override
    public void onClick(View v) {
        if(activity.mSupportType == 1){
            activity.onClickEventWithPageId("ShipPaytype_ShipDate", "京东快递_1", "", "Neworder_PayAndShipWay");
        }else{
            activity.onClickEventWithPageId("Neworder_ShipType_ShipDate", "京东快递_1", "", "Neworder_ShipWay");
        }

        // The event is sent even when the list is null or empty and no dialog opens.
        if (activity.midSmallTimePickerModelList != null && activity.midSmallTimePickerModelList.size() > 0) {
            DeliveryTimeDialog deliveryTimeDialog = new DeliveryTimeDialog(activity, activity.midSmallTimePickerModelList, new MidSmallTimeSelectedListener(this));
            deliveryTimeDialog.show(activity.mMainLayout);
        }
    }
}
