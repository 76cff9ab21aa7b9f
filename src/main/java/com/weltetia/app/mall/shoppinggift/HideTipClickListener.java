package com.weltetia.app.mall.shoppinggift;

import android.view.View;

final class HideTipClickListener implements View.OnClickListener{
	final GiftShoppingActivity activity;
	
	HideTipClickListener(GiftShoppingActivity giftShoppingActivity)
	{
		this.activity = giftShoppingActivity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Hides the large image and puts exceptionDrawable in place of the last picture.
		activity.bigImageView.setVisibility(View.GONE);
		activity.bigImage.setImageDrawable(activity.exceptionDrawable);
	}
}
