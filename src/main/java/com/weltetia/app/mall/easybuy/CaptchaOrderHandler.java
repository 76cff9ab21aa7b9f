/*
 * Captcha dialog for the quick-buy order: the entered text and token go back to the controller,
 * which resubmits the order.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.app.mall.shopping.CaptchaDialog;

class CaptchaOrderHandler extends CaptchaDialog {

    final NewEasyBuyController controller;

    CaptchaOrderHandler(NewEasyBuyController controller, final String imgUrl, String message) {
        super(imgUrl, message);
        this.controller = controller;
    }

    @Override
    protected void onCaptchaResult(final String inputText, final String token) {
        controller.requesSubmitOrder(inputText, token);
    }
}
