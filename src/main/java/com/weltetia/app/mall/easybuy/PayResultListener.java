/*
 * Payment-result callback for the quick-buy flow, bound to the controller it was created with.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.utils.pay.PayCallbackListener;

class PayResultListener implements PayCallbackListener {
    final NewEasyBuyController controller;

    PayResultListener(NewEasyBuyController controller) {
        this.controller = controller;
    }

    @Override
    public void succeed() {
    }

}
