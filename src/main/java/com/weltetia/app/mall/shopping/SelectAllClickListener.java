/*
 * Select-all box on the settle bar: logs the click and hands the toggle to the fragment's cart
 * action handler.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * 结算栏的全选按钮：全选或全不选购物车商品。
 */
final class SelectAllClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;

    SelectAllClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isRepeatClick()) {
            return;
        }
        // Logged with an empty parameter, unlike the edit-mode box, which sends 1 or 0.
        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_CheckAll", "", fragment, "");
        fragment.handleCartAction(10);
    }
}
