/*
 * Broadcast receiver that routes the user after a payment result broadcast. Result 0 forwards to
 * the success page, one specific negative code opens the detail of the activity's order, and any
 * other code opens the order list. Only the two actions checked below are handled; null or other
 * intents are ignored.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;

class PayResultReceiver extends BroadcastReceiver {
    final CompleteOrderActivity activity;
    PayResultReceiver(CompleteOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("com.jd.wxPayResult".equals(intent.getAction())) {
                // A missing errCode defaults to 10, which falls to the default case and opens the
                // order list.
                int result = intent.getIntExtra("errCode", 10);
                switch (result) {
                    case 0: // 微信支付成功
                        activity.forwardSuccessPage();
                        break;
                    case -2:
                        DeepLinkOrderCenterHelper.startOrderDetail(activity, activity.orderId);
                        break;
                    default:
                        JumpUtils2.toOrderList(activity);
                        break;
                }
            } else if ("com.jd.QQPayResult".equals(intent.getAction())) {
                // This action reads retCode and uses -1 rather than -2 for the detail page; a
                // missing value also defaults to 10.
                int result = intent.getIntExtra("retCode", 10);
                switch (result) {
                    case 0:
                        activity.forwardSuccessPage();
                        break;
                    case -1:
                        DeepLinkOrderCenterHelper.startOrderDetail(activity, activity.orderId);
                        break;
                    default:
                        JumpUtils2.toOrderList(activity);
                        break;
                }
            }
        }
    }
}
