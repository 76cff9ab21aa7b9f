/*
 * Receives order results from the cart controller and routes each one to the activity according to
 * showtype. Progress updates are passed through unchanged. Cases 1 and 3 also store showtype in
 * invoiceType, case 3 may open a captcha dialog for resubmission, and any code outside 1 to 4 is
 * ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.common.controller.CartInfoController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.corelib.utils.Log;

final class OrderInfoCallback implements CartInfoController.CouponCallback {
    final /* synthetic */ NewFillOrderActivity activity;

    OrderInfoCallback(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderResult(NewCurrentOrder order, int showtype, boolean bool) {
        if (Log.D) {
            Log.d(NewFillOrderActivity.TAG, " 获取订单信息 -->> resultCode = " + showtype);
        }
        switch (showtype) {
            case 1:
                activity.invoiceType = showtype;
                // When access$12200 accepts the order and bool is true, finish code 2011 is
                // reported, dialog 8 is posted and automatic parameters are turned off. Otherwise
                // the order is applied and autoParamEnabled is turned on.
                if (NewFillOrderActivity.access$12200(this.activity, order) && bool) {
                    activity.finishListener.onFinish(2011);
                    activity.postShowDialog(8);
                    activity.autoParamEnabled = false;
                    NewFillOrderActivity.access$21500(activity, true);
                } else {
                    NewFillOrderActivity.access$10800(activity, order, bool);
                    if (!NewFillOrderActivity.access$18400(activity, order)) {
                        NewFillOrderActivity.access$17700(activity, order, bool);
                    }
                    if (activity.currentOrder.getIsPresale()) {
                        NewFillOrderActivity.access$27100(activity);
                    }
                    activity.autoParamEnabled = true;
                }
                break;
            case 2:
                NewFillOrderActivity.access$22100(activity, true);
                activity.postRefreshTask();
                activity.postDeliveryRefresh();
                NewFillOrderActivity.access$28100(activity);
                break;
            case 3:
                activity.invoiceType = showtype;
                NewFillOrderActivity.access$28400(activity);
                // When bool is false and a captcha URL is present, a captcha dialog is built with
                // that URL and the server message; confirming it resubmits the order.
                if (bool) {
                    NewFillOrderActivity.access$28700(activity);
                } else if (!TextUtils.isEmpty(activity.currentOrder.getSubmitOrderInfo().getCaptchaUrl())) {
                    new CaptchaDialogCallback(
                            this,
                            activity.currentOrder.getSubmitOrderInfo().getCaptchaUrl(),
                            activity.currentOrder.getSubmitOrderInfo().getMessage());
                }
                break;
            case 4:
                // Case 4 falls through into default, which only breaks.
                NewFillOrderActivity.access$17700(activity, order, bool);
                NewFillOrderActivity.access$28900(activity);
            default:
                break;
        }
    }

    @Override
    public void onProgress(int cur, int count) {
        NewFillOrderActivity.access$10100(activity, cur, count);
    }


}
