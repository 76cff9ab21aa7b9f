/*
 * Handles the add-to-cart button of a recommended row. If the item has a non-empty wareId, it
 * stores that id in the static ShopCartState.newSkuId, sends a tracking event, and asks the row's
 * adapter to add one unit to the cart.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;

class AddToCartClickListener implements View.OnClickListener {

	final CartRecommendAdapter.RecommendViewHolder2 holder;
	final CartRecommend recommend;

	AddToCartClickListener(CartRecommendAdapter.RecommendViewHolder2 holder, CartRecommend recommend) {
		this.holder = holder;
		this.recommend = recommend;
	}

	@Override
	public void onClick(View v) {
		if (recommend != null && !TextUtils.isEmpty(recommend.wareId)) {
			// Set before the add request is started, so the shared field changes whether or not
			// the add succeeds.
			ShopCartState.newSkuId = recommend.wareId;
			ShoppingCartUtil.sendMtaEventWithPage(holder.adapter.myActivity.getThisActivity(), "Shopcart_OrderFreeSkuIn", recommend.cartSourceValue, holder.adapter.myActivity.getThisActivity(), "", "ShopcartOrderFree_ZY");
			this.holder.adapter.addRecommendToCart(recommend.wareId, recommend.cartSourceValue);
		}
	}
}
