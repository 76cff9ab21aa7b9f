/*
 * Receives the invoice use-rule response requested by ReceiptInteractor.openInvoiceSelector. It
 * forwards the response's "invoiceUseRule" object to the presenter as a "receiptRuleData" event.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.ReceiptInfo.event.ReceiptEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

class InvoiceRuleListener implements HttpGroup.OnCommonListener {
    final ReceiptInteractor interactor;
    InvoiceRuleListener(ReceiptInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onEnd(HttpResponse arg0) {
        JSONObjectProxy jsonObject = arg0.getJSONObject();
        // A response without JSON is dropped silently.
        if(jsonObject != null){
            try {
                // getJSONObject throws when the key is absent, and the catch only prints the
                // trace, so no event is posted.
                JSONObjectProxy invoiceUseRule = jsonObject.getJSONObject("invoiceUseRule");
                Bundle bundle = new Bundle();
                bundle.putSerializable("invoiceRuleJson",invoiceUseRule);
                ReceiptEvent event = new ReceiptEvent("receiptRuleData");
                event.setBundle(bundle);
                interactor.postEvent(event);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors post nothing, unlike in InvoiceQueryListener, so the presenter never learns that the
     * rules request failed.
     */
    @Override
    public void onError(HttpError toastMsg) {

    }
}
