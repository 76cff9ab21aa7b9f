/*
 * Handles the reply to a gift cart request. On code "0" it rebuilds the activity's cartData from
 * the "cart" object, takes that cart's wrap goods as the current wrap, stores the "tip" text and
 * calls requestGiftStore. In every case it then posts a CartUpdateRunnable and calls
 * refreshOnPost. A failed request posts an ErrorViewRunnable instead.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * 商品或数量变更后回调
 *
 */
final class CartRequestListener implements HttpGroup.OnCommonListener {

	/** 关联Activity */
	final GiftShoppingActivity activity;

	/**
	 * 构造方法
	 */
	CartRequestListener(GiftShoppingActivity activity) {
		this.activity = activity;
	}

	/**
	 * 重写对应方法 更新获取商品数据
	 */
	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		Log.d("GiftShoppingActivity", "json = " + httpResponse.getJSONObject());
		JSONObject json = httpResponse.getJSONObject();
		// Any other code, or a missing one (optString returns an empty string), keeps the previous
		// cartData, and the posted update shows that.
		if ("0".equals(json.optString("code"))) {
			Log.d("GiftShoppingActivity", "json = " + json.length());
			activity.cartData = new GiftCartData(json.optJSONObject("cart"));
			activity.currentWrapItem = activity.getCartData().wrapGoods;
			activity.cartData.tips = json.optString("tip");
			Log.d("GiftShoppingActivity", "toFillOrder = " + activity.greetingEditing);
			activity.requestGiftStore();
		} 
		activity.post(new CartUpdateRunnable(this));
		activity.refreshOnPost();
	}

	/**
	 * 重写出错方法
	 */
	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		Log.d("GiftShoppingActivity", "json = " + httpError.toString());
		activity.post(new ErrorViewRunnable(activity));
	}

	/**
	 * 重写准备开始方法
	 */
	@Override
	public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
		Log.d("GiftShoppingActivity", "json = " + httpSettingParams.toString());
	}
}
