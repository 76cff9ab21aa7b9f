/*
 * Click listener that closes the owning order-commodity activity by calling finish on it, serving
 * as a back action.
 */
package com.weltetia.app.mall.settlement.commodity.view;

import android.view.View;

/**
 * 返回点击事件
 */

 class BackClickListener implements View.OnClickListener {

    private final OrderCommodityActivity activity;

    BackClickListener(OrderCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
