/*
 * Handles checks in a payment radio group whose tag is a PaymentGroupTag holding the group's
 * position and whether it has been touched. The checked button's PaymentInfo tag becomes the first
 * or second selected payment, and its id becomes paymentTypeId. A change in the first group also
 * refreshes the shipment types.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.entity.PaymentInfo;

final class PaymentGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
   final SelectPaymentAndDeliveryActivity activity;

   PaymentGroupCheckListener(SelectPaymentAndDeliveryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      SelectPaymentAndDeliveryActivity.PaymentGroupTag tag = (SelectPaymentAndDeliveryActivity.PaymentGroupTag)group.getTag();
      // the first change on a group only marks it as selected
      if(!tag.selected) {
         tag.selected = true;
      } else {
         // If no button is found for the checked id, every selection stays unchanged.
         int checkedRadioButtonId = group.getCheckedRadioButtonId();
         RadioButton button = (RadioButton)this.activity.findViewById(checkedRadioButtonId);
         if(button != null) {
            if(tag.position == 0) {
               this.activity.selectedPaymentFirst = (PaymentInfo)button.getTag();
            } else {
               this.activity.selectedPaymentSecond = (PaymentInfo)button.getTag();
            }

            if(button.isChecked()) {
               this.activity.paymentTypeId = this.activity.getSelectedPaymentId(tag.position);
               this.activity.onPaymentTypeSelected(this.activity.paymentTypeId);
               // Only position 0 reloads shipment types, so a change in the second group keeps the
               // current shipment list.
               if(tag.position == 0) {
                  this.activity.requestShipmentTypes();
                  this.activity.onClickEventWithPageId("DeliveryPayType_PayType", this.activity.selectedPaymentFirst.getName(), "", "Neworder_PayAndShipWay");
               }
            }
         }
      }

   }
}
