/*
 * Opens product detail for a recommended product, passing its title, image and price along with
 * its numeric id.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.shaidan;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;

/**
 * 推荐商品页：打开该商品
 */
class RecommendClickListener implements View.OnClickListener {
    final ShaiDanListViewHolder.ImageAdapter adapter;
    final ShaiDanListEntity.SkuContent skuContent;

    RecommendClickListener(ShaiDanListViewHolder.ImageAdapter adapter, ShaiDanListEntity.SkuContent skuContent) {
        this.adapter = adapter;
        this.skuContent = skuContent;
    }

    @Override
    public void onClick(View v) {
        try {
            // Long.parseLong throws NumberFormatException for a null, empty or non-numeric skuId,
            // and the catch turns that into a click that does nothing.
            DeeplinkProductDetailHelper.startProductDetail(v.getContext(), Long.parseLong(skuContent.skuId),
                    skuContent.title, skuContent.getImageUrl(), skuContent.price, null);
        } catch (NumberFormatException e) {
            // 没有商品编号的推荐页不能打开
        }
    }
}
