/*
 * Reacts to the shipment option being checked or unchecked. Checking it resets the layout, records
 * the shipment's id and fills mDeliveryGallery1 with the SKU list when there is one. It then lets
 * the activity decide whether to show the small-goods and bulky-goods sections for the given
 * promises. Unchecking hides both sections outright.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfoNew;
import com.weltetia.jdpush.log.Logger;

import java.util.List;

class JdShipmentCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfoNew.JdShipment jdShipment;
    /**
     * Raw List of the SKUs shown in the gallery. It may be null or empty, in which case the
     * gallery adapter is left as it was.
     */
    final List skuList;
    final DeliveryInfoNew.MidSmallPromise midSmallPromise;
    final DeliveryInfoNew.BigItemPromise bigItemPromise;

    JdShipmentCheckedListener(SelectPaymentAndDeliveryActivity activity, DeliveryInfoNew.JdShipment jdShipment, List arrayList, DeliveryInfoNew.MidSmallPromise midSmallPromise, DeliveryInfoNew.BigItemPromise bigItemPromise) {
        this.activity = activity;
        this.jdShipment = jdShipment;
        this.skuList = arrayList;
        this.midSmallPromise = midSmallPromise;
        this.bigItemPromise = bigItemPromise;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            if (Logger.D) {
                Logger.d(SelectPaymentAndDeliveryActivity.TAG,
                        "京东快递按钮选中 -->> ");
            }
            activity.invalidateLayout();
            activity.recordDeliveryData.setShipmentId(jdShipment.id);
            if (skuList != null && !skuList.isEmpty()) {
                activity.setAdapter(skuList, activity.mDeliveryGallery1);
            }
            activity.showOrHideJDSmallGoodsLayout(midSmallPromise);
            activity.showOrHideJDBigGoodsLayout(bigItemPromise);
        } else {
            if (Logger.D) {
                Logger.d(SelectPaymentAndDeliveryActivity.TAG,
                        "京东快递按钮取消选中 -->> ");
            }
            // Unchecking does not clear the recorded shipment id; only visibility changes.
            activity.mLayoutJdShipmentSmallGoods.setVisibility(View.GONE);
            activity.mLayoutJdShipmentBigGoods.setVisibility(View.GONE);
        }
    }
}
