/*
 * Runnable that appends promotions built by Promotion.toList from the activity's data to its
 * promotion list, then tells the adapter to refresh.
 */
package com.weltetia.app.mall.promotion;

import com.weltetia.common.entity.Promotion;

class AddPromotionsRunnable implements Runnable {
	final PromotionLoader loader;
	AddPromotionsRunnable(PromotionLoader loader) {
		this.loader = loader;
	}
	@Override
	public void run() {
		loader.activity.promotionList.addAll(
				Promotion.toList(loader.activity.data, 0));
		loader.activity.adapter.notifyDataSetChanged();
	}
}
