/*
 * Reacts to the shipment radio button being checked or unchecked, using the delivery details
 * captured when the listener was built. Checking it makes this shipment the current choice: it
 * records the button text as the shipment name, stores the shipment id, fills the goods gallery
 * and shows the small-goods and big-goods sections. Unchecking hides both sections.
 */
package com.weltetia.app.mall.settlement;

import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.entity.Promise311;
import com.weltetia.corelib.utils.Log;

import java.util.List;

class SelectPaymentAndDeliveryActivity$11 implements CompoundButton.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfo.JdShipment sd;
    final List skuList;
    final DeliveryInfo.Promise211 promise211;
    final DeliveryInfo.Promise411 promise411;
    final Promise311 promise311;
    final List shipDateList;
    final List installDateList;

    SelectPaymentAndDeliveryActivity$11(SelectPaymentAndDeliveryActivity activity, DeliveryInfo.JdShipment sd,
            List skuList, DeliveryInfo.Promise211 promise211, DeliveryInfo.Promise411 promise411,
            Promise311 promise311, List shipDateList, List installDateList) {
        this.activity = activity;
        this.sd = sd;
        this.skuList = skuList;
        this.promise211 = promise211;
        this.promise411 = promise411;
        this.promise311 = promise311;
        this.shipDateList = shipDateList;
        this.installDateList = installDateList;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The selected icon follows the checked state in both directions, which is why this call
      // comes before the branch.
      activity.setSelectedIconVisible(activity.mRadioJdShipment, isChecked);
      if (isChecked) {
        if (Log.D)
        {
          Log.d(SelectPaymentAndDeliveryActivity.TAG, "京东快递按钮选中 -->> ");
        }
        // 8 is View.GONE. The self-pick section is hidden while this shipment is chosen, and then
        // the layout is refreshed.
        activity.mLayoutDeliverySelfPick.setVisibility(8);
        activity.invalidateLayout();
        activity.deliveryJdShipment = activity.mRadioJdShipment.getText().toString();
        activity.recordDeliveryData.recordShipMentName(activity.deliveryJdShipment);
        // The same id goes into both fields, so code reading either field sees this shipment.
        activity.mSelfSupportJdShipmentId = sd.getId();
        activity.mShipmentId = sd.getId();
        // A null or empty list leaves the gallery as it was instead of binding nothing.
        if ((skuList != null) && (!skuList.isEmpty()))
        {
          activity.setAdapter(skuList, activity.mDeliveryGallery1);
        }
        // The small-goods and big-goods sections are given the promise objects and date lists
        // captured at construction.
        activity.showOrHideJDSmallGoodsLayout(promise211, promise411, promise311);
        activity.showOrHideJDBigGoodsLayout(shipDateList, installDateList);
      }
      else
      {
        if (Log.D)
        {
          Log.d(SelectPaymentAndDeliveryActivity.TAG, "京东快递按钮取消选中 -->> ");
        }
        // Unchecking hides both sections with View.GONE but leaves the recorded shipment name and
        // ids unchanged.
        activity.mLayoutJdShipmentSmallGoods.setVisibility(8);
        activity.mLayoutJdShipmentBigGoods.setVisibility(8);
      }
    }
}
