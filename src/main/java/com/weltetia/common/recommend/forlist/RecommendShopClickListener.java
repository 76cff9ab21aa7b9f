/*
 * Forwards a tap on a shop row to the holder's callback as onEnterShopClick with the shop captured
 * at construction. Without a callback the tap is ignored.
 */
package com.weltetia.common.recommend.forlist;

import android.view.View;

import com.weltetia.common.recommend.entity.RecommendShop;

final class RecommendShopClickListener implements View.OnClickListener {
    final RecommendShopViewHolder shopHolder;
    final RecommendShop shop;

    RecommendShopClickListener(RecommendShopViewHolder shopHolder, RecommendShop shop) {
        this.shopHolder = shopHolder;
        this.shop = shop;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.shopHolder.clickedListener != null) {
            this.shopHolder.clickedListener.onEnterShopClick(this.shop);
        }
    }
}
