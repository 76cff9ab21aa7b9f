/*
 * Opens the detail page for the activity's own product on tap, ignoring rapid repeat taps, and
 * tags the visit with the cart product source.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.SourceEntity;

/**
 * 点击原商品：打开它的商品详情
 */
final class ProductDetailClickListener implements View.OnClickListener {
    final SimilarRecommendationActivity activity;

    ProductDetailClickListener(SimilarRecommendationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isRepeatClick()) {
            // skuId must hold a decimal number, since Long.valueOf parses it.
            ProductNavigator.startProductDetail(activity, Long.valueOf(activity.skuId), activity.productName,
                    new SourceEntity("shoppingCart_product", null));
        }
    }
}
