/*
 * Empty-cart banner tap: reports the click with the banner's jump URL as the event parameter, then
 * opens that same URL through CartHelper.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.common.entity.cart.CartElement;

/**
 * 空购物车横幅：打开横幅链接。
 */
final class EmptyBannerClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;
    /**
     * The banner element whose jumpUrl is both reported and opened.
     */
    final CartElement element;

    EmptyBannerClickListener(JDShoppingCartFragment fragment, CartElement element) {
        this.fragment = fragment;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_Empty_Banner", element.jumpUrl, fragment, "");
        CartHelper.openUrl(fragment.thisActivity, element.jumpUrl);
    }
}
