/*
 * Opens the similar-recommendation page for one product by explicit class name, passing skuId and
 * name as the "SKU_ID" and "NAME" extras with no flags.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.content.Intent;

/**
 * 打开一件商品的相似推荐页（"SKU_ID"、"NAME"）
 */
public class DeepLinkJumper {

	private static final String SIMILAR_RECOMMEND = "com.weltetia.app.mall.shopping.SimilarRecommendationActivity";

	public static void startRecommendActivity(Context context, String skuId, String name) {
		Intent intent = new Intent();
		intent.setClassName(context, SIMILAR_RECOMMEND);
		intent.putExtra("SKU_ID", skuId);
		intent.putExtra("NAME", name);
		context.startActivity(intent);
	}
}
