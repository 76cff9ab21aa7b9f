/*
 * Opens a product when its list row is tapped. It ignores a null product or one without an id, and
 * otherwise sends a tracking event first. A super miaosha product that is off follows the
 * product's own jump target. Any other product gets a Bundle of its id, tracking fields, title and
 * image, and opens the product detail page with a source tagged "indexMiaoShaArea".
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener implements View.OnClickListener {
    final Product product;
    final ProductListAdapter adapter;

    ProductClickListener(ProductListAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (product == null || product.getId() == null) {
            return;
        }
        JDMtaUtils.sendCommonData(adapter.activity, "Classification_Sku", "",
                "", adapter.activity.getClass().getSimpleName(), product.getSourceValue(), "", "",
                "HandSeckill_Classification", null);
        // Only a super miaosha product that is also off takes the jump path; all others fall
        // through to the detail page.
        if (JDMiaoShaProduct.isSuperMiaosha(product)) {
            if (JDMiaoShaProduct.isMiaoshaOff(product)) {
                JumpUtil.execJump(adapter.activity, product.jump, 1);
                return;
            }
        }
        long skuId = product.getId();
        SourceEntity source = new SourceEntity("indexMiaoShaArea", product.getSourceValue());
        Bundle params = new Bundle();
        params.putLong("id", skuId);
        params.putString("expid", product.getExpid());
        params.putString("index", product.getIndex());
        params.putString("rid", product.getRid());
        params.putString("csku", product.getId().toString());
        params.putString("title", product.getName());
        params.putString("image", product.getImageUrl());
        ProductNavigator.openProductDetail((Context) adapter.activity, params, source);
    }
}
