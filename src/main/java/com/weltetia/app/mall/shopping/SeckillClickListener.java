/*
 * Click handler for the empty-cart link when the response lacks value or targetUrl: it records the
 * Shopcart_Seckill event and calls CartStatistics.startMiaoSha.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class SeckillClickListener implements View.OnClickListener {
    final CartEmptyViewUpdater outer;

    SeckillClickListener(CartEmptyViewUpdater updater) {
        outer = updater;
    }

    @Override
    public void onClick(View view) {
        ShoppingCartUtil.sendMtaEvent(outer.fragment.thisActivity, "Shopcart_Seckill", "", outer.fragment, "");
        CartStatistics.startMiaoSha(outer.fragment.thisActivity);
    }
}
