/*
 * Handles a tap on the only product image of a one-product shop row. It opens shop.products at
 * index 0 through openProduct, with empty name and price.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;
import com.weltetia.common.ranking.bean.RankInfo;
import java.util.List;

/**
 * 店铺榜店铺行只有一件商品时的商品图被点击：打开第1件商品的详情
 */
class ViewClickListener implements View.OnClickListener {
    final RankListRecyclerAdapter adapter;
    final RankInfo.RankInfoEntity.ShopInfoEntity shop;
    final List<String> productIds;
    final int position;

    ViewClickListener(RankListRecyclerAdapter adapter, RankInfo.RankInfoEntity.ShopInfoEntity shop, List<String> productIds, int position) {
        this.adapter = adapter;
        this.shop = shop;
        this.productIds = productIds;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The size and null checks mean a shop with no products, or a null first entry, ignores
        // the tap instead of throwing.
        if (shop.products != null && shop.products.size() > 0 && shop.products.get(0) != null) {
            HotClickListener.openProduct(adapter, shop.products.get(0).wareId, shop.products.get(0).imgPath, "", "");
        }
    }
}
