/*
 * Opens product detail when the content area of a row in CartPopRecommendAdapter is tapped. If the
 * adapter's repeat-click check passes and the item is not null, it first sends a tracking event
 * with the item's sourceValue and then opens the detail screen.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;

class PopRecommendClickListener implements View.OnClickListener {

	final CartPopRecommendAdapter.PopRecommendViewHolder holder;
	final CartRecommend recommend;

	PopRecommendClickListener(CartPopRecommendAdapter.PopRecommendViewHolder holder, CartRecommend recommend) {
		this.holder = holder;
		this.recommend = recommend;
	}

	@Override
	public void onClick(View v) {
		// The repeat check runs before the null check, so an accepted tap updates the shared click
		// time even when the item is null.
		if (!holder.adapter.isRepeatClick()) {
			if (null != recommend) {
				ShoppingCartUtil.sendMtaEventWithPage(holder.adapter.myActivity.getThisActivity(),
						"Shopcart_OrderFreeSku_POP", recommend.sourceValue, holder.adapter.myActivity.getThisActivity(), "", "ShopcartOrderFree_POP");
                holder.adapter.openProductDetail(recommend);
			} 
		} 
	}
}
