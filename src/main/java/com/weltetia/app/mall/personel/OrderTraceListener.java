/*
 * Handles the reply to the order-trace request for CheckMyOrderDetail. It stores the message list
 * and the order-info array on the detail object, starts a GIS request when the first product
 * carries a ukey, and then asks the detail to update. An empty product array, an unreadable first
 * product or a JSON error goes to the ExceptionReporter instead, and in those cases postUpdate is
 * not called.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

final class OrderTraceListener implements HttpGroup.OnAllListener {
    final CheckMyOrderDetail detail;
    final ExceptionReporter reporter;

    OrderTraceListener(CheckMyOrderDetail checkMyOrderDetail, ExceptionReporter exceptionReporter) {
        this.detail = checkMyOrderDetail;
        this.reporter = exceptionReporter;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onStart() {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onProgress(int max, int progress) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        try {
            this.detail.orderListArray = json.getJSONArray("orderMessageList");
            // productArray is assigned before its emptiness check, so an empty array still
            // replaces the detail's old one even though the reply is then reported as an error.
            this.detail.productArray = json.getJSONArray("orderInfo");
            if (Log.D) {
                Log.d("order trace information", this.detail.orderListArray.toString());
            }
            if (this.detail.productArray != null && this.detail.productArray.length() != 0) {
                JSONObjectProxy firstProduct = this.detail.productArray.getJSONObjectOrNull(0);
                if (firstProduct != null) {
                    String ukey = firstProduct.getStringOrNull("ukey");
                    if (ukey != null) {
                        // requestGis runs before postUpdate, so the GIS request for the first
                        // product's ukey is already started when the detail refreshes. With no
                        // ukey, only the update happens.
                        this.detail.requestGis(ukey, this.detail.orderId);
                    }
                    this.detail.postUpdate();
                } else {
                    this.reporter.reportHttpBusinessException(httpResponse);
                }
            } else {
                // A null or zero-length productArray lands here, as does a first element that
                // could not be read as an object above.
                this.reporter.reportHttpBusinessException(httpResponse);
            }
        } catch (JSONException e) {
            this.reporter.reportHttpBusinessException(httpResponse);
        }
        if (Log.D) {
            // This log line runs on every path, including the reported-error ones.
            Log.d("Order trace information", "End to get Order trace information...");
        }
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnAllListener
    public final void onError(HttpGroup.HttpError httpError) {
    }
}
