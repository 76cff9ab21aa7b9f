/*
 * Reacts to a change of payment method. It takes the checked button's PaymentInfo tag as the
 * selected payment, updates the default payment type id, reloads delivery data and logs the chosen
 * name.
 */
package com.weltetia.app.mall.settlement;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.entity.PaymentInfo;

class SelectPaymentAndDeliveryActivity$19 implements RadioGroup.OnCheckedChangeListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$19(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
      int checkId = radioGroup.getCheckedRadioButtonId();
      RadioButton selectedRb = (RadioButton)activity.findViewById(checkId);
      // When the group is cleared the checked id is -1 and no view is found, so nothing changes.
      if (selectedRb != null)
      {
        // The tag must be a PaymentInfo, and it is stored before the isChecked test.
        activity.mSelectedPayment = ((PaymentInfo)selectedRb.getTag());
        if (selectedRb.isChecked())
        {
          // This is updated before getDeliveryData() is called.
          activity.defaultPaymentTypeID = activity.getPaymentType();
          activity.getDeliveryData();
          activity.onClickEventWithPageId("DeliveryPayType_PayType", activity.mSelectedPayment.getName(), "", "Neworder_PayAndShipWay");
        }
      }
    }
}
