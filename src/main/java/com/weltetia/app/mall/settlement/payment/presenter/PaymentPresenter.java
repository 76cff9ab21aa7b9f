/*
 * Presents payment methods. requestPayment hands the request to a PaymentInteractor, and the
 * events that interactor posts arrive in onEventMainThread. A paymentEnd Bundle is unpacked into
 * showPaymentTypes and showNotice, while paymentError shows a tip. The view comes from getUI cast
 * to PaymentView, and EmptyPaymentView serves as the null object. Attach and detach forward to
 * bindView and unbindView, which are empty here so subclasses can override them.
 */
package com.weltetia.app.mall.settlement.payment.presenter;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.payment.interactor.PaymentInteractor;
import com.weltetia.app.mall.settlement.payment.view.PaymentView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.PaymentParams;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.entity.settlement.PaymentShowSkus;
import com.weltetia.common.entity.settlement.PaymentType;

import java.util.ArrayList;

public class PaymentPresenter extends BasePresenter {

    private PaymentInteractor interactor;

    public PaymentPresenter() {
        // Each presenter owns its own interactor, so requests from different presenters do not
        // share one.
        interactor = new PaymentInteractor();
    }

    @Override
    protected IBaseUI createNullObject() {
        return createNullView();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        // The cast means any attached UI must be a PaymentView, or a ClassCastException is thrown.
        bindView((PaymentView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        unbindView((PaymentView) ui);
    }

    protected PaymentView createNullView() {
        return new EmptyPaymentView(this);
    }

    protected void bindView(PaymentView paymentView) {

    }

    protected void unbindView(PaymentView paymentView) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // The keys read below must match those set in PaymentInteractor.handlePaymentResponse.
        // paymentInfos may be null when the server sent none, and that null is passed straight to
        // showPaymentTypes.
        if ("paymentEnd".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            ArrayList<PaymentType> paymentType = bundle.getParcelableArrayList("paymentInfos");
            ArrayList<PaymentShowSkus> paymentShowSkus = bundle.getParcelableArrayList("showSkus");
            NotifyMessage notifyMessage = (NotifyMessage) bundle.getSerializable("NotifyMessage");
            boolean isMixPayMent = bundle.getBoolean("isMixPayMent");
            ((PaymentView) getUI()).showPaymentTypes(paymentType, paymentShowSkus, isMixPayMent);
            ((PaymentView) getUI()).showNotice(notifyMessage, "paymentType");
        } else if ("paymentError".equals(event.getType())) {
            ((PaymentView) getUI()).showTip();
        }
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    /**
     * Returns at once; the outcome arrives later as a paymentEnd or paymentError event in
     * onEventMainThread.
     */
    public void requestPayment(BaseActivity activity, PaymentParams paymentParams) {
        interactor.requestPaymentType(activity, paymentParams);
    }
}
