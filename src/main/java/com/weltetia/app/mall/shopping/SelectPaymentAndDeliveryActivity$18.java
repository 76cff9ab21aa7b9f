/*
 * Payment radio-group listener that looks up the checked button, takes its tag as the selected
 * PaymentInfo, refreshes the pick message and logs the payment type name.
 */
package com.weltetia.app.mall.shopping;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.entity.PaymentInfo;

/** class SelectPaymentAndDeliveryActivity$18 */
class SelectPaymentAndDeliveryActivity$18 implements RadioGroup.OnCheckedChangeListener {
	SelectPaymentAndDeliveryActivity$18(SelectPaymentAndDeliveryActivity sInstance) {
        this.activity = sInstance;
    }
    
	final SelectPaymentAndDeliveryActivity activity;

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int id) {
		// The id argument is replaced by the group's checked id, and every button's tag must be a
		// PaymentInfo for the cast and getTypeName call.
		id = radiogroup.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton)activity.findViewById(id);
		activity.mSelectedPayment = (PaymentInfo)rb.getTag();
		activity.showPickMessage(activity.mPickMessage);
		activity.onClickEvent("DeliveryPayType_PayType", activity.mSelectedPayment.getTypeName());	
	}
}
