/*
 * Opens product detail when the content area of a row in CartRecommendAdapter is tapped. If the
 * tap is outside the adapter's 800 ms repeat window and the item is not null, it sends a tracking
 * event with the item's sourceValue and then opens the detail screen.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;

class RecommendContentClickListener implements View.OnClickListener {

	final CartRecommendAdapter.RecommendViewHolder2 holder;
	final CartRecommend recommend;

	RecommendContentClickListener(CartRecommendAdapter.RecommendViewHolder2 holder, CartRecommend recommend) {
		this.holder = holder;
		this.recommend = recommend;
	}

	@Override
	public void onClick(View v) {
		// Checking for a repeat updates the shared click time, even if the null check below then
		// skips all work.
		if (!holder.adapter.isRepeatClick()) {
			if (null != recommend) {
				ShoppingCartUtil.sendMtaEventWithPage(holder.adapter.myActivity.getThisActivity(),
						"Shopcart_OrderFreeSku", recommend.sourceValue, holder.adapter.myActivity.getThisActivity(), "", "ShopcartOrderFree_ZY");
                holder.adapter.openProductDetail(recommend);
			}
		}
	}
}
