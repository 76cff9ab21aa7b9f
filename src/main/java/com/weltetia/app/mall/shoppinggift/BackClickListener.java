/*
 * Closes the gift wrap panel when the back control is tapped, by asking the activity to hide it.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

final class BackClickListener implements View.OnClickListener{
	
	final GiftShoppingActivity activity;
	
	BackClickListener(GiftShoppingActivity giftShoppingActivity)
	{
		activity = giftShoppingActivity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.setGiftWrapPanelVisible(false);
	}
}
