/*
 * Handles a tap on the second image of a two-product shop row. It sends shop.products at index 1
 * to openProduct, with blank name and price.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;
import com.weltetia.common.ranking.bean.RankInfo;
import java.util.List;

/**
 * 店铺榜店铺行两件商品时的第二张图被点击：打开第2件商品的详情
 */
class mapStopped implements View.OnClickListener {
    final RankListRecyclerAdapter adapter;
    final RankInfo.RankInfoEntity.ShopInfoEntity shop;
    final List<String> productIds;
    final int position;

    mapStopped(RankListRecyclerAdapter adapter, RankInfo.RankInfoEntity.ShopInfoEntity shop, List<String> productIds, int position) {
        this.adapter = adapter;
        this.shop = shop;
        this.productIds = productIds;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The size check of more than 1 guards index 1. A one-item list or a null second entry
        // makes the tap a no-op.
        if (shop.products != null && shop.products.size() > 1 && shop.products.get(1) != null) {
            HotClickListener.openProduct(adapter, shop.products.get(1).wareId, shop.products.get(1).imgPath, "", "");
        }
    }
}
