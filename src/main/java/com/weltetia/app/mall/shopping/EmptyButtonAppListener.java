/*
 * Tap on a configured empty-cart button that carries an in-app link: reports the button's
 * priority, then hands the element's appUrl to JumpUtil with the cart main page as the source.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.common.entity.cart.CartElement;
import com.weltetia.common.jump.JumpUtil;

/**
 * 空购物车的配置按钮：按 openapp 链接打开 App 内页面。
 */
final class EmptyButtonAppListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;
    final int priority;
    final CartElement element;

    EmptyButtonAppListener(JDShoppingCartFragment fragment, int priority, CartElement element) {
        this.fragment = fragment;
        this.priority = priority;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        // The priority is sent as a decimal string, so priority 2 becomes "2".
        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_Empty_Button", "" + priority, fragment, "");
        JumpUtil.execJump(fragment.thisActivity, element.appUrl, "Shopcart_Main");
    }
}
