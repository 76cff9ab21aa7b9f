/*
 * Captcha handler for order submission. Once a code is entered, it writes the code and key into
 * the current order's submit info and asks the presenter to submit the order again. The two
 * constructor strings go straight to CaptchaHandler.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.presenter.OrderPresenter;
import com.weltetia.app.mall.shopping.CaptchaHandler;

class CaptchaSubmitTask extends CaptchaHandler {
    final NewFillOrderActivity activity;

    CaptchaSubmitTask(NewFillOrderActivity activity2, String str, String str2) {
        super(str, str2);
        activity = activity2;
    }

    @Override
    protected void submitWithCaptcha(String code, String key) {
        activity.currentOrder.getSubmitOrderInfo().captchaCode = code;
        activity.currentOrder.getSubmitOrderInfo().captchaKey = key;
        ((OrderPresenter) activity.getPresenter()).submitOrder();
    }
}
