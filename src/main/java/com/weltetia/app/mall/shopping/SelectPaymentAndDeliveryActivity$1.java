/*
 * Holds the activity passed to its constructor and reacts to radio-group selection changes with no
 * action; the checked id is ignored.
 */
package com.weltetia.app.mall.shopping;

import android.widget.RadioGroup;

/** class SelectPaymentAndDeliveryActivity$1 */
class SelectPaymentAndDeliveryActivity$1 implements RadioGroup.OnCheckedChangeListener
{
	final SelectPaymentAndDeliveryActivity activity;

	SelectPaymentAndDeliveryActivity$1(SelectPaymentAndDeliveryActivity selectpaymentanddeliveryactivity)
	{
		activity = selectpaymentanddeliveryactivity;
	}

	public void onCheckedChanged(RadioGroup radiogroup, int i)
	{
	}
}
