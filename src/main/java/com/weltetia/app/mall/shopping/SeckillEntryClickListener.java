/*
 * On click, sends the Shopcart_Seckill event for the fragment's activity, then calls
 * CartStatistics.startMiaoSha with it, the same as SeckillClickListener2.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class SeckillEntryClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;

    SeckillEntryClickListener(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override
    public void onClick(View view) {
        ShoppingCartUtil.sendMtaEvent(((JDShoppingCartFragment) this.fragment).thisActivity,
                "Shopcart_Seckill", "", this.fragment, "");
        CartStatistics.startMiaoSha(((JDShoppingCartFragment) this.fragment).thisActivity);
    }

}
