/*
 * Captcha dialog used during order submission. When the user confirms, the entered code and its
 * key are stored in the current order's submit info, and the order is submitted again with the
 * activity's cart parameters.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.shopping.CaptchaDialog;

final class CaptchaDialogCallback extends CaptchaDialog {
    final /* synthetic */ OrderInfoCallback orderListener;

    CaptchaDialogCallback(OrderInfoCallback orderListener, String imgUrl, String text) {
        super(imgUrl, text);
        this.orderListener = orderListener;
    }

    @Override
    protected void onCaptchaConfirm(String captchaCode, String captchaKey) {
        this.orderListener.activity.currentOrder.getSubmitOrderInfo().setCaptchaCode(captchaCode);
        this.orderListener.activity.currentOrder.getSubmitOrderInfo().setCaptchaKey(captchaKey);
        this.orderListener.activity.orderController.submit(this.orderListener.activity.cartParam);
    }
}
