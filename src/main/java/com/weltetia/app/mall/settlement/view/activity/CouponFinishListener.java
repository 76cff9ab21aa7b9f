/*
 * Receives the result of a cart coupon request for the coupon edit screen. It keeps the returned
 * order only when the request succeeded with method 2, and it ignores progress reports.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.controller.CartInfoController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.corelib.utils.Log;

final class CouponFinishListener
        implements CartInfoController.CouponCallback {
    final EditYouHuiLipinActivity activity;

    CouponFinishListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(int method, int status) {
    }

    @Override
    public final void onFinish(NewCurrentOrder order, int method, boolean isSuccess) {
        if (Log.D) {
            Log.d("EditYouHuiLipinActivity", "onFinish() isSuceess is " + isSuccess + " isOpenPaymentPassword() = " + order.getIsOpenPaymentPassword());
        }
        // Failed calls and other methods leave activity.order as it was.
        if ((isSuccess) && (method == 2)) activity.order = order;
    }
}
