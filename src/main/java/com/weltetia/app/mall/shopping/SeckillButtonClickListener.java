/*
 * Handles the seckill button in the cart: it sends click data with the event id
 * "Shopcart_Seckill", then calls CartStatistics.startMiaoSha with the fragment's activity.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class SeckillButtonClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    SeckillButtonClickListener(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CartHelper.sendClickData(this.fragment.thisActivity, "Shopcart_Seckill", "", this.fragment, "");
        CartStatistics.startMiaoSha(this.fragment.thisActivity);
    }
}
