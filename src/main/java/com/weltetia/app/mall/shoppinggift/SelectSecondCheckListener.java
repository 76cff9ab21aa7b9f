/*
 * Copies the second checkbox's state into the cart data's greetingGoods.isSelected. It then sends
 * the whole cart selection through GiftCartApi.updateGiftCartSelection, with the activity's shared
 * HTTP listener.
 */
package com.weltetia.app.mall.shoppinggift;

import android.widget.CompoundButton;

import com.weltetia.corelib.utils.Log;

final class SelectSecondCheckListener implements CompoundButton.OnCheckedChangeListener{
	final GiftShoppingActivity activity;
	
	SelectSecondCheckListener(GiftShoppingActivity giftShoppingActivity)
	{
		activity = giftShoppingActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		Log.d("GiftShoppingActivity", "=onCheckedChanged b = "+isChecked);
		
		// Must be set before the update call, which sends the cart data as it stands at that
		// moment.
		activity.getCartData().greetingGoods.isSelected=isChecked;
		
		GiftCartApi.updateGiftCartSelection(activity, activity.getCartData(), activity.getHttpListener());
	}
}
