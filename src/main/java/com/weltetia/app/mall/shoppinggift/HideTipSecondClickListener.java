package com.weltetia.app.mall.shoppinggift;

import android.view.View;

final class HideTipSecondClickListener implements View.OnClickListener{
	final GiftShoppingActivity activity;
	
	HideTipSecondClickListener(GiftShoppingActivity giftShoppingActivity)
	{
		this.activity = giftShoppingActivity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Same as the first tip listener: hides the large image and resets it to exceptionDrawable.
		activity.bigImageView.setVisibility(View.GONE);
		activity.bigImage.setImageDrawable(activity.exceptionDrawable);
	}
}
