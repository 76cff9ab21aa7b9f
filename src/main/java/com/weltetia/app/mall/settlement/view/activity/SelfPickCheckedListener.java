/*
 * Switches the activity's delivery section when the self-pick radio button changes. Checking hides
 * the small-goods shipment layout, shows the self-pick layout, records the self-pick shipment id
 * and asks the controller to load pick-site data for this shipment, passing the activity's
 * pick-site listener. Unchecking resets the main and self-pick backgrounds and hides the self-pick
 * layout.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.jdpush.log.Logger;

class SelfPickCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final SelfPickShipment selfPickShipment;
    SelfPickCheckedListener(SelectPaymentAndDeliveryActivity activity,SelfPickShipment selfPickShipment){
        this.activity=activity;
        this.selfPickShipment=selfPickShipment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (Logger.D) {
                Logger.d(SelectPaymentAndDeliveryActivity.TAG, "上门自提按钮选中 -->> ");
            }
            activity.mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
            activity.mLayoutDeliverySelfPick.setVisibility(View.VISIBLE);
            // Called after both visibility changes, so it works on the layout with the self-pick
            // section shown.
            activity.invalidateLayout();
            activity.recordDeliveryData.recordShipmentId(selfPickShipment.id);
            activity.mSelectPaymentAndDeliveryController.requestPickSiteDate(selfPickShipment,activity.mPaymentAndDelivery, activity.mLoadPickSiteDataListener);
        } else {
            if (Logger.D) {
                Logger.d(SelectPaymentAndDeliveryActivity.TAG, "上门自提按钮取消选中 -->> ");
            }
            // Both the main layout color and the self-pick item background are reset before the
            // item is hidden.
            activity.mMainLayout.setBackgroundColor(activity.getResources().getColor(R.color.c_F3F4F6));
            activity.setBackground(activity.mLayoutDeliverySelfPick, activity.getResources().getDrawable(R.drawable.fill_order_list_item_bg));
            activity.mLayoutDeliverySelfPick.setVisibility(View.GONE);
        }
    }
}
