/*
 * Handles a click on a recommendation: stores its wareId in ShopCartState.newSkuId, then asks the
 * owning holder's adapter to add it to the cart with its cartSourceValue.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;

/**
 * Adds the clicked recommendation to the cart.
 */
class RecommendClickListener implements View.OnClickListener {

    final PopRecommendViewHolder owner;
    final CartRecommend recommend;

    RecommendClickListener(PopRecommendViewHolder owner, CartRecommend recommend) {
        this.owner = owner;
        this.recommend = recommend;
    }

    @Override
    public void onClick(View v) {
        // Without a recommendation or a wareId, nothing is stored or added.
        if (recommend == null || TextUtils.isEmpty(recommend.wareId)) {
            return;
        }

        ShopCartState.newSkuId = recommend.wareId;
        owner.adapter.addRecommendToCart(recommend.wareId, recommend.cartSourceValue);
    }
}
