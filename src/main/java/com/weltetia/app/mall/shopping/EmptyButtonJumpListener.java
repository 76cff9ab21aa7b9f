/*
 * Tap on a configured empty-cart button that carries a web link: reports the button's priority
 * under the same event as the in-app variant, then opens the element's jumpUrl through CartHelper.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.common.entity.cart.CartElement;

/**
 * 空购物车的配置按钮：打开它的 M 页链接。
 */
final class EmptyButtonJumpListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;
    final int priority;
    final CartElement element;

    EmptyButtonJumpListener(JDShoppingCartFragment fragment, int priority, CartElement element) {
        this.fragment = fragment;
        this.priority = priority;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_Empty_Button", "" + priority, fragment, "");
        CartHelper.openUrl(fragment.thisActivity, element.jumpUrl);
    }
}
