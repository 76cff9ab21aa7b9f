/*
 * A no-op PaymentView that PaymentPresenter returns from createNullView as its null object. Every
 * display call returns without effect and isRetain answers false, so events handled while no real
 * screen is attached change nothing.
 */
package com.weltetia.app.mall.settlement.payment.presenter;

import com.weltetia.app.mall.settlement.payment.view.PaymentView;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.entity.settlement.PaymentShowSkus;
import com.weltetia.common.entity.settlement.PaymentType;

import java.util.ArrayList;

class EmptyPaymentView implements PaymentView {

    final PaymentPresenter presenter;

    EmptyPaymentView(PaymentPresenter presenter) {
        // The presenter is stored at construction, and no method here reads it.
        this.presenter = presenter;
    }

    @Override
    public void showPaymentTypes(ArrayList<PaymentType> payments, ArrayList<PaymentShowSkus> skuList, boolean mixPayment) {

    }

    @Override
    public void showTip() {

    }

    @Override
    public void showNotice(NotifyMessage msg, String paymentType) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public boolean isRetain() {
        return false;
    }
}
