/*
 * Click handler for the price-drop notify button: with a logged-in user it asks the view to
 * subscribe for the product's skuId at the price from getpPrice(), otherwise it asks the view to
 * start login.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.login.LoginUserBase;

/**
 * 降价商品卡片的降价通知按钮：已登录时按商品售价订降价通知，未登录时先登录
 */
final class MessageDoorButtonClickListener implements View.OnClickListener {
    final ProductPuTongReducePriceView view;
    final ProductEntity product;

    MessageDoorButtonClickListener(ProductPuTongReducePriceView view, ProductEntity product) {
        this.view = view;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        if (LoginUserBase.hasLogin()) {
            view.submitPriceReduceNotify(product.skuId, product.getpPrice());
        } else {
            view.startLogin();
        }
    }
}
