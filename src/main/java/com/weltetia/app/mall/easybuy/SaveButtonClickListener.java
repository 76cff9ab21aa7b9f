/*
 * Save handler: blocks repeat taps for a posted delay, records the order choice when the address
 * is default-first, then validates, collects the inputs and submits with inputMode 0.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

import com.weltetia.app.mall.R;

final class SaveButtonClickListener implements View.OnClickListener //保存地址
{
	final EditNewEasyBuyAddressActivity activity;

	SaveButtonClickListener(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) 
	{
		v.setEnabled(false);
		activity.post(new EnableSaveViewTask(this,v),2000);

		// Any checked id other than order_direct, including no selection (-1), counts as
		// alwaysPass, which makes orderOneKey false.
		final boolean alwaysPass = activity.orderGroup.getCheckedRadioButtonId() != R.id.rb_addr_easybuy_order_direct;
		if (activity.address.getIsDefaultFirst())
		{
			activity.orderOneKey = !alwaysPass;
		}

		// When validation fails the method returns early; the button is still re-enabled by the
		// posted task.
		if (!activity.validateInputs(true))
		{
			return;
		}

		activity.collectInputs();
		activity.inputMode = 0;
		activity.submitAddress(activity.inputMode);
	}
}
