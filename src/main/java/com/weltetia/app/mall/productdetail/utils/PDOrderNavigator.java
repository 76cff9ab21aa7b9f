/*
 * Static helpers that open pages from the product detail screen: URLs go through MallPageJumper,
 * product and pack details go through ProductNavigator, and gift-card purchases go straight to the
 * fill-order screen by class name.
 */
package com.weltetia.app.mall.productdetail.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.jump.MallPageJumper;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.entity.SourceEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商详页的跳转：链接（M页）、其它商品、套装、门店和礼品卡的结算页
 */
public class PDOrderNavigator {

	/**
	 * Started by class name, so the target is found at run time in the context's package and no
	 * compile-time reference is needed.
	 */
	private static final String FILL_ORDER = "com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity";

	/** activity 为空时用当前页面打开 */
	public static void openUrl(Activity activity, String url) {
		MallPageJumper.openUrl(activity != null ? activity : BaseFrameUtil.getInstance().getCurrentMyActivity(), url);
	}

	/** 打开门店页 urlToShop；进入结算时 urlToMarket 随页面带上（"urlToMarket"），供门店页下单 */
	public static void navigate(String urlToMarket, String urlToShop) {
		Bundle extras = new Bundle();
		// An empty urlToMarket is left out rather than stored as an empty extra.
		if (!TextUtils.isEmpty(urlToMarket)) {
			extras.putString("urlToMarket", urlToMarket);
		}
		MallPageJumper.openUrl(BaseFrameUtil.getInstance().getCurrentMyActivity(), urlToShop, extras, -1);
	}

	public static void jumpToProductDetail(Context context, Long id, String name, SourceEntity source) {
		ProductNavigator.jumpToProductDetail(context, id, name, source);
	}

	public static void toProductDetail(Context context, Bundle extras, SourceEntity source) {
		ProductNavigator.toProductDetail(context, extras, source);
	}

	/** 套装以它的 sku 打开商品详情 */
	public static void openPackDetail(BaseActivity activity, long skuId, String title, SourceEntity source) {
		ProductNavigator.toProductDetail(activity, skuId, title, source);
	}

	/** 礼品卡验证通过后以这一件商品进入结算，卡号随页面带上（"giftCardNum"） */
	public static void openOrder(Context context, String skuId, int cardNum) {
		String cartStr;
		try {
			JSONObject sku = new JSONObject();
			sku.put("Id", skuId);
			sku.put("num", 1);
			// Builds {"TheSkus":[{"Id":skuId,"num":1}]}, which is one unit of one sku.
			cartStr = new JSONObject().put("TheSkus", new JSONArray().put(sku)).toString();
		} catch (Exception e) {
			// If the JSON cannot be built, nothing opens.
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(context, FILL_ORDER);
		intent.putExtra("cartStr", cartStr);
		// cardNum travels as an int extra beside cartStr.
		intent.putExtra("giftCardNum", cardNum);
		context.startActivity(intent);
	}
}
