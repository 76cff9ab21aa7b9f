/*
 * Click handler that shows the order list: a non-empty url opens as a web page, otherwise the
 * native order list section opens and the click is logged.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.utils.CommonBridge;

/** 查看订单列表 */
class OrderListClickListener implements View.OnClickListener {
    final String url;

    final CompleteOrderActivity activity;
    OrderListClickListener(CompleteOrderActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        // Only the native path logs the click event.
        if (!TextUtils.isEmpty(url)) {
            CommonBridge.goToMWithUrl(activity, url);
        } else {
            JumpUtils2.toOrderListSection(activity, 1000);
            activity.onClickEventWithPageId("OrderFinish_YouMayChoosetoOrderList","Neworder_Success");
        }
    }
}
