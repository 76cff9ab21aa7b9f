/*
 * Handles a click on a product in the horizontal list. When skuId is non-empty, it opens product
 * detail with the sku set as both id and csku and a babel source carrying the entity's srv, then
 * logs Babel_CommonDetails. Whatever the skuId, the adapter's optional item listener then receives
 * the holder's item view and the position captured when the listener was made.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 横向商品列表的点击监听器
 */
class ProductClickListener implements View.OnClickListener {
    final BabelHorizontalRecyclerAdapter adapter;

    final ProductEntity entity;
    final BabelHorizontalRecyclerAdapter.ProductViewHolder holder;
    final int position;

    ProductClickListener(BabelHorizontalRecyclerAdapter adapter, ProductEntity entity, BabelHorizontalRecyclerAdapter.ProductViewHolder holder,
                         int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(entity.skuId)) {
            String skuId = entity.skuId;
            SourceEntity source = new SourceEntity("babel", entity.srv);
            Bundle data = new Bundle();
            data.putString("id", skuId);
            data.putString("csku", skuId);
            ProductNavigator.startProductDetail((Context) adapter.mContext, data, source);
            JDMtaUtils.onClick(adapter.mContext, "Babel_CommonDetails", entity.p_activityId, entity.srv, entity.p_pageId);
        }
        // This runs even when no detail page was opened, for example when skuId is empty.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
