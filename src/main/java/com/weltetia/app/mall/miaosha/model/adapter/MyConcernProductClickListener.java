/*
 * Opens the product detail for a tapped reminded product, then reports the tap with a type chosen
 * by the product's state. Nothing happens without a product id.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;

class MyConcernProductClickListener implements View.OnClickListener {
    final MyConcernAdapter adapter;
    final Product product;

    MyConcernProductClickListener(MyConcernAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        if (product != null && product.getId() != null) {
            // Unboxes the id; the same value goes out as the long id and as the csku string, for
            // example 1001 and "1001".
            long skuId = product.getId();
            SourceEntity sourceEntity = new SourceEntity(
                    "indexMiaoShaArea", product.getSourceValue());
            Bundle ele = new Bundle();
            ele.putLong("id", skuId);
            ele.putString("expid", product.getExpid());
            ele.putString("index", product.getIndex());
            ele.putString("rid", product.getRid());
            ele.putString("csku", product.getId().toString());
            ele.putString("title", product.getName());
            ele.putString("image", product.getImageUrl());
            ProductNavigator.toProductDetail((Context) adapter.mActivity, ele, sourceEntity);
            // Type codes: 0_6 for an off super-miaosha product, 0_2 for other off products, 0_1
            // otherwise. Tracking runs after navigation has started.
            if (JDMiaoShaProduct.isMiaoshaOff(product)) {
                if (JDMiaoShaProduct.isSuperMiaosha(product)) {

                    adapter.clickProductMta("0_6", product.getSourceValue(), PDHelper.getPDClassName());
                } else {
                    adapter.clickProductMta("0_2", product.getSourceValue(), PDHelper.getPDClassName());
                }


            } else {
                adapter.clickProductMta("0_1", product.getSourceValue(), PDHelper.getPDClassName());
            }
        }
    }
}
