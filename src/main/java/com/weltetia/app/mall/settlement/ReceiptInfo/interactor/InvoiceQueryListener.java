/*
 * Handles the "invoiceGeneral" response to ReceiptInteractor.queryInvoiceData. On success it
 * parses the invoiceInfo object, copies the VAT and sku-kind flags into the shared order, and
 * posts a "receiptEnd" event carrying the parsed info. A transport error posts "receiptError". A
 * body with no JSON or no invoiceInfo is only reported, so in that case no event reaches the
 * presenter.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.ReceiptInfo.event.ReceiptEvent;
import com.weltetia.common.entity.InvoiceInfoNew;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class InvoiceQueryListener implements HttpGroup.OnAllListener {
    final ReceiptInteractor interactor;
    /**
     * This is the same order object passed to queryInvoiceData, so the writes in onEnd are visible
     * to everyone who holds it.
     */
    final NewCurrentOrder order;
    final ExceptionReporter reporter;

    InvoiceQueryListener(ReceiptInteractor interactor, NewCurrentOrder order, ExceptionReporter reporter) {
        this.interactor = interactor;
        this.order = order;
        this.reporter = reporter;
    }

    @Override
    public void onStart() {
        if (Log.D) {
            Log.d(ReceiptInteractor.TAG, "setUpConnAndGetData()-start");
        }
    }

    @Override
    public void onProgress(int arg0, int arg1) {
        if (Log.D) {
            Log.d(ReceiptInteractor.TAG, "max -->> " + arg0);
        }
        if (Log.D) {
            Log.d(ReceiptInteractor.TAG, "progress -->> " + arg1);
        }
    }

    @Override
    public void onError(HttpError error) {
        // The bundle stays empty because ReceiptPresenter only checks the type and calls
        // onRequestFinished.
        ReceiptEvent event = new ReceiptEvent("receiptError");
        Bundle bundle = new Bundle();
        event.setBundle(bundle);
        interactor.postEvent(event);
    }

    @Override
    public void onEnd(HttpResponse arg0) {
        JSONObjectProxy jsonObject = arg0.getJSONObject();
        // Returning here posts no event, so the view is never told that the request finished.
        if (jsonObject == null) {
            reporter.reportHttpBusinessException(arg0);
            return;
        }

        JSONObjectProxy invoiceJson = jsonObject.getJSONObjectOrNull("invoiceInfo");

        String NotifyMessage = jsonObject.optString("NotifyMessage");
        String clickNotifyMsg = jsonObject.optString("clickNotifyMsg");

        int clickNotifyType = jsonObject.optInt("clickNotifyType");


        String clickNotifyUrl = jsonObject.optString("clickNotifyUrl");

        if(invoiceJson != null) {
            // The entity is built from the fast-JSON copy of the body; the proxy lookup above only
            // decides whether the key exists.
            InvoiceInfoNew invoiceinfo = new InvoiceInfoNew(arg0.getFastJsonObject().optJSONObject("invoiceInfo"));
            order.vatInvoice = invoiceinfo.getVatInvoice();
            order.hasCommonSku = invoiceinfo.hasCommonSku;
            order.hasBookSku = invoiceinfo.hasBookSku;

            // The notify fields come from the top level of the response, not from invoiceInfo, and
            // are copied onto the entity so the view receives everything in one object.
            invoiceinfo.functionId = "invoiceGeneral";
            invoiceinfo.NotifyMessage = NotifyMessage;
            invoiceinfo.clickNotifyMsg = clickNotifyMsg;
            invoiceinfo.clickNotifyType = clickNotifyType;
            invoiceinfo.clickNotifyUrl = clickNotifyUrl;

            Bundle bundle = new Bundle();
            bundle.putSerializable("invoiceInfo", invoiceinfo);
            ReceiptEvent event = new ReceiptEvent("receiptEnd");
            event.setBundle(bundle);
            interactor.postEvent(event);
        }

        // This has the same outcome as a missing body: the response is reported and no event is
        // posted.
        if(invoiceJson == null) {
            reporter.reportHttpBusinessException(arg0);
        }
    }
}
