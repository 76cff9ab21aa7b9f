/*
 * Copies the first checkbox's state into the cart data's wrapGoods.isSelected. It then sends the
 * whole cart selection through GiftCartApi.updateGiftCartSelection, and the activity's shared HTTP
 * listener handles the response.
 */
package com.weltetia.app.mall.shoppinggift;

import android.widget.CompoundButton;

import com.weltetia.corelib.utils.Log;

final class SelectFirstCheckListener implements CompoundButton.OnCheckedChangeListener{
	final GiftShoppingActivity activity;
	
	SelectFirstCheckListener(GiftShoppingActivity giftShoppingActivity)
	{
		activity = giftShoppingActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		Log.d("GiftShoppingActivity", "=onCheckedChanged b = "+isChecked);
		
		
		// The flag is set before the update call because that call reads the same cart data.
		activity.getCartData().wrapGoods.isSelected = isChecked;
		
		GiftCartApi.updateGiftCartSelection(activity, activity.getCartData(), activity.getHttpListener());
	}
}
