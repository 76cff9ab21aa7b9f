/*
 * Opens the detail page for a guide-list product row through HotClickListener.openProduct. That
 * shared method records the footprint, refreshes the adapter and starts the detail screen.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;
import com.weltetia.common.ranking.bean.RankInfo;

/**
 * 导购榜商品行被点击：记足迹并打开商品详情
 */
class ConfirmClickListener implements View.OnClickListener {
    final RankListRecyclerAdapter adapter;
    final int position;
    final RankInfo.RankInfoEntity.ProductsEntity product;

    ConfirmClickListener(RankListRecyclerAdapter adapter, int position, RankInfo.RankInfoEntity.ProductsEntity product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // A null product makes the tap do nothing. An empty wareId is rejected later, inside
        // openProduct.
        if (product != null) {
            HotClickListener.openProduct(adapter, product.wareId, product.imgPath, product.wareName, product.jdPrice);
        }
    }
}
