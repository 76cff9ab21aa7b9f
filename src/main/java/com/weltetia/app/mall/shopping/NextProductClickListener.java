/*
 * Logs a Shopcart_ProductOnSale_Next event, then calls the fragment's locateProduct, the same call
 * SystemNoticeClickListener makes after resetting the scroll index.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * 下一件商品
 */
class NextProductClickListener
        implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    NextProductClickListener(JDShoppingCartFragment cartFragment) {
        fragment = cartFragment;
    }

    public void onClick(View v) {
        ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_ProductOnSale_Next", "", fragment, "");
        fragment.locateProduct();
    }
}
