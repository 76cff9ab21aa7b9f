/*
 * Opens product detail pages for ranking rows. The static openProduct is the shared path that the
 * other product-row and shop-image listeners call. It stores a footprint for the wareId and
 * re-binds the list so rows can show the mark. It then builds a detail bundle with the image,
 * name, price and a rankList source, and starts the detail screen.
 */
package com.weltetia.common.ranking.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ranking.bean.RankInfo;
import com.weltetia.common.ranking.util.RankTrendHelper;

/**
 * 热卖榜商品行被点击：记足迹（行上显示足迹图标）并打开商品详情
 */
class HotClickListener implements View.OnClickListener {
    final RankListRecyclerAdapter adapter;
    final RankInfo.RankInfoEntity.ProductsEntity product;
    final RecyclerView.ViewHolder holder;

    HotClickListener(RankListRecyclerAdapter adapter, RankInfo.RankInfoEntity.ProductsEntity product, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Reads product directly, so product must be non-null when this listener is built.
        openProduct(adapter, product.wareId, product.imgPath, product.wareName, product.jdPrice);
    }

    /**
     * 商品详情：有wareId时记足迹、刷新列表并打开
     */
    static void openProduct(RankListRecyclerAdapter adapter, String wareId, String imgPath, String name, String price) {
        // An empty or null wareId returns before any side effect, so no footprint is stored and no
        // refresh happens.
        if (TextUtils.isEmpty(wareId)) {
            return;
        }
        RankTrendHelper.addFootprint(adapter.context, wareId);
        // Runs after the footprint is stored so that re-bound rows already see it.
        adapter.notifyDataSetChanged();
        Bundle bundle = DeeplinkProductDetailHelper.BundleBuilder.from(wareId)
                .imageTitlePrice(imgPath, name, price == null ? "" : price)
                .sourceEntity(new SourceEntity("rankList", wareId))
                .build();
        DeeplinkProductDetailHelper.startProductDetail(adapter.context, bundle);
    }
}
