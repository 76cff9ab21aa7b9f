/*
 * Handles the pay button in two modes. While the wrap panel is open, a tap closes it and refreshes
 * the wrap view. Otherwise the tap opens NewFillOrderActivity with the cart info, a gift-buy flag,
 * the cart parameter string and the gift count. It then sets greetingEditing and records a click
 * event.
 */
package com.weltetia.app.mall.shoppinggift;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PayClickListener implements View.OnClickListener{
	final GiftShoppingActivity activity;
	
	PayClickListener(GiftShoppingActivity giftShoppingActivity)
	{
		this.activity = giftShoppingActivity;
	}
	
	@Override
	public final void onClick(View v)
	{
    	if(activity.isWrapPanelVisible()){
    		activity.setGiftWrapPanelVisible(false);
    		activity.refreshWrapView();
    	}else{
    		
    		Log.d("GiftShoppingActivity", "to fill order");
    		
            Intent i = new Intent(activity,NewFillOrderActivity.class);
            // The cast needs getCartInfo to return a Parcelable at runtime; any other type throws
            // ClassCastException here.
            i.putExtra("selectedCartResponseInfo", (android.os.Parcelable) activity.getCartInfo());
            i.putExtra("giftBuy", true);
            i.putExtra("cartStr", activity.buildCartParams());
            i.putExtra("giftCount", activity.getGiftCount());
            activity.startActivity(i);
            activity.greetingEditing = true;
            JDMtaUtils.onClick(activity, "GiftPackCart_Pay", GiftShoppingActivity.class.getName());
    	}
	}
}
