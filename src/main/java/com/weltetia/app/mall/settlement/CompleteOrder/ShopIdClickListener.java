/*
 * Click handler for the shop id: it opens the stored url as a web page, then logs the click.
 * Unlike the order-list handler, it does not check for an empty url.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;

import com.weltetia.common.utils.CommonBridge;

/** 店铺id点击 */
class ShopIdClickListener implements View.OnClickListener {
    final String url;
    final CompleteOrderActivity activity;

    ShopIdClickListener(CompleteOrderActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        CommonBridge.goToMWithUrl(activity, url);
        activity.onClickEventWithPageId("OrderFinish_CODOrder_Shopid","Neworder_Success");
    }
}
