/*
 * Handles a tap on a product in a one-column shop floor. When the product has a jump, it opens
 * that jump in the product view's context. It then reports a shop click with the shop's activity
 * id, the jump's srv value and the page id.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 店铺楼层商品点击：打开商品的跳转，并上报店铺点击
 */
class ShopProductClickListener implements View.OnClickListener {
    final BabelShopProduct1Col productView;
    final ProductData productData;
    final ShopEntity shopEntity;

    ShopProductClickListener(BabelShopProduct1Col productView, ProductData productData, ShopEntity shopEntity) {
        this.productView = productView;
        this.productData = productData;
        this.shopEntity = shopEntity;
    }

    @Override
    public void onClick(View v) {
        // A product without a jump ignores the click.
        if (productData.jump != null) {
            // The jump opens before the click is reported, and both use the same jump object,
            // already checked for null.
            JumpUtil.execJump(productView.getContext(), productData.jump, 6);
            JDMtaUtils.onClick(productView.getContext(), "Babel_Shop", shopEntity.p_activityId,
                    productData.jump.getSrv(), shopEntity.p_pageId);
        }
    }
}
