/*
 * Click handler for the body of a product row. It logs the same tracking event as the clock
 * button, then opens the product detail page. The handler packs the sku id, name and image into a
 * Bundle and tags the visit with a source entity built from the product's source value.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Item 主体点击事件封装类
 * 需要父类：{@link com.weltetia.app.mall.miaosha.model.adapter.LiangfanProductRecyclerAdapter}
 */
class ProductDetailClickListener implements View.OnClickListener {
    final LiangfanProductEntity product;
    final LiangfanProductRecyclerAdapter adapter;
    ProductDetailClickListener( final LiangfanProductRecyclerAdapter adapter,  final LiangfanProductEntity product ) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick( View v ) {
        // MTA点击事件
        JDMtaUtils.onClickWithPageId( adapter.mContext, adapter.event_id, adapter.page_name, product.sourceValue, adapter.page_id );
        // The source type is fixed, while the value comes from the product.
        SourceEntity sourceEntity = new SourceEntity( "indexMiaoShaArea", product.sourceValue );
        Bundle bundle = new Bundle();
        // "id" and "csku" both carry the same sku id.
        bundle.putLong("id", Long.valueOf(product.skuId));
        bundle.putLong("csku", Long.valueOf(product.skuId));
        bundle.putString("title", product.wName);
        bundle.putString("image", product.imageurl);
        // adapter.mContext is cast to Context, so it must be one.
        ProductNavigator.toProductDetail((Context) adapter.mContext, bundle, sourceEntity);
    }

}
