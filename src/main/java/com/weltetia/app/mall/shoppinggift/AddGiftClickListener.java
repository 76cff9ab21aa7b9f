/*
 * Handles taps on the main product's add button. The activity's canClick flag blocks repeat taps.
 * A tap resets the wrap state, refreshes the quantity buttons, then sends a cart update that
 * raises the main goods quantity by one. The request carries the main, wrap and greeting sku ids
 * together. canClick stays false here and goes back to true only when something like
 * EnableAddRunnable runs.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class AddGiftClickListener implements View.OnClickListener{
	final GiftShoppingActivity activity;
	
	AddGiftClickListener(GiftShoppingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
        Log.d("GiftShoppingActivity","========add========");
        // Drops the tap while an earlier update still holds canClick at false.
        if(!activity.canClick){
            Log.d("GiftShoppingActivity","not click!return");
            return;
        }

        activity.canClick = false;
		GiftShoppingActivity.resetWrapState(activity);
		// updateNumButtons receives the quantity field, its plus and minus buttons and the values
		// 1000 and 100. Its result goes straight to refreshPage.
		activity.refreshPage(activity.updateNumButtons(activity.singleProductNumEt, activity.singleNumAdd, activity.singleNumReduce, 1000, 100));
		GiftShoppingActivity giftShoppingActivity = activity;
		GiftCartData cartData = activity.cartData;
		HttpGroup.OnCommonListener listener = activity.getHttpListener();
        // With no cart data, nothing is sent and canClick stays false.
        if (cartData != null){
            JSONObject params = new JSONObject();
            // Example: with mainGoods.num at 2, the request asks for 3.
            int num = cartData.mainGoods.num + 1 ;
            try{
                params.put("curr", 1);
                params.put("nums", GiftCartApi.buildCartNums(cartData, num));
                // Joins the three sku ids, comma-separated, in the order main, wrap, greeting.
                params.put("wids", (cartData.mainGoods.skuId + ",") + cartData.wrapGoods.skuId + ","
                        + cartData.greetingGoods.skuId);
            }catch (JSONException e){
                e.printStackTrace();
            }
            GiftCartApi.updateGiftCart(giftShoppingActivity, params, listener);
        }
	}
}
