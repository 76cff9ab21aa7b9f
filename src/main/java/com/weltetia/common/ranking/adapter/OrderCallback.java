/*
 * Opens the detail page of a last-day rush product row by passing its wareId, image, name and
 * price to HotClickListener.openProduct. The footprint, the list refresh and the empty-wareId
 * check all happen there.
 */
package com.weltetia.common.ranking.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.weltetia.common.ranking.bean.RankInfo;

/**
 * 最后疯抢榜商品行被点击：记足迹并打开商品详情
 */
class OrderCallback implements View.OnClickListener {
    final RankListRecyclerAdapter adapter;
    final RankInfo.RankInfoEntity.ProductsEntity product;
    final RecyclerView.ViewHolder holder;

    OrderCallback(RankListRecyclerAdapter adapter, RankInfo.RankInfoEntity.ProductsEntity product, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, unlike ConfirmClickListener, so product must be set when
        // the listener is created.
        HotClickListener.openProduct(adapter, product.wareId, product.imgPath, product.wareName, product.jdPrice);
    }
}
