/*
 * Click handler that logs the change-new event, then opens a web page built from the stored url
 * and the activity's current order id.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;

class ChangeNewClickListener implements View.OnClickListener {
    final String url;
    final CompleteOrderActivity activity;
    ChangeNewClickListener(CompleteOrderActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        activity.onClickEventWithPageId("OrderFinish_ChangeNew","Neworder_Success");
        // orderId is read at click time. An empty id leaves url as is; otherwise "orderId=" and
        // the id are appended directly, so url "a?" with id "7" becomes "a?orderId=7".
        CommonBridge.goToMWithUrl(activity, (TextUtils.isEmpty(activity.orderId) ? url : (url + "orderId=" + activity.orderId)));
    }
}
