/*
 * Reacts to the express shipment radio button being checked or unchecked. Checking hides the
 * self-pick section and clears any pick choice. It copies the button's label and the shipment's id
 * into the activity and its selection state, and refills the delivery gallery. It then redraws the
 * express layout from the promise options and rebinds the large-goods date pickers. Unchecking
 * hides both the small-goods and large-goods layouts.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.CompoundButton;

import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.entity.Promise311;
import com.weltetia.corelib.utils.Log;

import java.util.List;

final class ExpressShipmentCheckListener implements CompoundButton.OnCheckedChangeListener {
   final SelectPaymentAndDeliveryActivity activity;
   final DeliveryInfo.JdShipment shipment;
   final List deliveryList;
   final DeliveryInfo.Promise211 promise211;
   final DeliveryInfo.Promise411 promise411;
   final Promise311 promise311;
   final List sendDateList;
   final List installDateList;

   ExpressShipmentCheckListener(SelectPaymentAndDeliveryActivity activity, DeliveryInfo.JdShipment shipment, List deliveryList, DeliveryInfo.Promise211 promise211, DeliveryInfo.Promise411 promise411, Promise311 promise311, List sendDateList, List installDateList) {
      this.activity = activity;
      this.shipment = shipment;
      this.deliveryList = deliveryList;
      this.promise211 = promise211;
      this.promise411 = promise411;
      this.promise311 = promise311;
      this.sendDateList = sendDateList;
      this.installDateList = installDateList;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // This runs for both states, so the radio's look follows isChecked before either branch
      // runs.
      this.activity.updateRadioChecked(this.activity.expressShipmentRadio, isChecked);
      if(isChecked) {
         if(Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "示例快递按钮选中 -->> ");
         }

         // 8 is View.GONE, which hides the self-pick section.
         this.activity.selfPickLayout.setVisibility(8);
         this.activity.clearPickSelection();
         this.activity.expressShipmentName = this.activity.expressShipmentRadio.getText().toString();
         this.activity.selectionState.shipmentName = this.activity.expressShipmentName;
         this.activity.selectedShipmentId = this.shipment.getId();
         this.activity.shipmentId = this.shipment.getId();
         // A null or empty delivery list leaves the gallery as it was.
         if(this.deliveryList != null && !this.deliveryList.isEmpty()) {
            this.activity.bindSkuGallery(this.deliveryList, this.activity.deliveryGallery1);
         }

         this.activity.updateExpressShipmentLayout(this.promise211, this.promise411, this.promise311);
         // Rebinding after the layout update hands the date listeners the send and install lists
         // of this shipment.
         this.activity.bindBigGoodsDateListeners(this.sendDateList, this.installDateList);
      } else {
         if(Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "示例快递按钮取消选中 -->> ");
         }

         this.activity.smallGoodsLayout.setVisibility(8);
         this.activity.bigGoodsLayout.setVisibility(8);
      }

   }
}
