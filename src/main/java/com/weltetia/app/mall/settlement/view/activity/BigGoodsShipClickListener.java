/*
 * Opens the bulky-goods delivery-time dialog over activity.bigGoodsShipTimePickerModelList, which
 * is prepared elsewhere. The choice goes to a BigGoodsShipTimeSelectedListener that reaches the
 * activity and the promise through this listener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.view.DeliveryTimeDialog;
import com.weltetia.common.entity.DeliveryInfoNew;

class BigGoodsShipClickListener implements View.OnClickListener {

    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfoNew.BigItemPromise bigItemPromise;

    BigGoodsShipClickListener(SelectPaymentAndDeliveryActivity activity, DeliveryInfoNew.BigItemPromise bigItemPromise) {
        this.activity = activity;
        this.bigItemPromise = bigItemPromise;
    }


    @Override
    public void onClick(View v) {


        // A null or empty list makes the click do nothing.
        if (activity.bigGoodsShipTimePickerModelList != null && activity.bigGoodsShipTimePickerModelList.size() > 0) {
            DeliveryTimeDialog deliveryTimeDialog = new DeliveryTimeDialog(activity, activity.bigGoodsShipTimePickerModelList, new BigGoodsShipTimeSelectedListener(this));
            deliveryTimeDialog.show(activity.mMainLayout);
        }
    }
}
