/*
 * Bridges HTTP callbacks to PaymentInteractor. A finished response goes to handlePaymentResponse,
 * and an HTTP error posts a paymentError event carrying an empty Bundle. Start and progress
 * callbacks are ignored.
 */
package com.weltetia.app.mall.settlement.payment.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.payment.event.PaymentEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class PaymentResponseListener implements HttpGroup.OnAllListener {

    /**
     * The interactor both parses the reply and posts the resulting events.
     */
    final PaymentInteractor interactor;

    PaymentResponseListener(PaymentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A null body throws inside handlePaymentResponse's try block, and that method then posts
        // paymentError.
        interactor.handlePaymentResponse(httpResponse.getJSONObject());
    }

    @Override
    public void onError(HttpError httpError) {
        PaymentEvent paymentEvent = new PaymentEvent("paymentError");
        paymentEvent.setBundle(new Bundle());
        interactor.postEvent(paymentEvent);
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onStart() {

    }
}
