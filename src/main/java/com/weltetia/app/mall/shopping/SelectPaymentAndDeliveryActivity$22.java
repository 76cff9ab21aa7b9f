/*
 * Receives the pick site request result and stores the pickSitesInfo object in the activity as a
 * JSON string. It then posts the runnable that shows the dialog and fills the map and list,
 * passing on the captured dialog, web view and list view. Errors, progress and start are ignored,
 * so a failed request neither shows the dialog nor changes pickSitesStr.
 */
package com.weltetia.app.mall.shopping;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;

import com.weltetia.common.utils.HttpGroup$HttpError;
import com.weltetia.common.utils.HttpGroup$HttpResponse;
import com.weltetia.common.utils.HttpGroup$OnAllListener;

import org.json.JSONException;

class SelectPaymentAndDeliveryActivity$22 implements HttpGroup$OnAllListener {
    final SelectPaymentAndDeliveryActivity this$0;
    final AlertDialog val$dialog;
    final WebView val$webView;
    final ListView val$zhitiListView;

    SelectPaymentAndDeliveryActivity$22(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                        AlertDialog paramAlertDialog, WebView paramWebView, ListView paramListView) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$dialog = paramAlertDialog;
        this.val$webView = paramWebView;
        this.val$zhitiListView = paramListView;
    }

    public void onEnd(HttpGroup$HttpResponse paramHttpResponse) {
        try {
            // The nested object is kept as a string, which is also what the bridge's
            // getPickSitesInfo hands to the map page.
            this.this$0.pickSitesStr = paramHttpResponse.getJSONObject().getJSONObject("pickSitesInfo").toString();
        } catch (JSONException localJSONException) {
            // keep the previous pick site info
        }
        // Posted even when parsing failed, so the runnable then works from the previously stored
        // string.
        this.this$0.post(new SelectPaymentAndDeliveryActivity$22$1(this));
    }

    public void onError(HttpGroup$HttpError paramHttpError) {
    }

    public void onProgress(int paramInt1, int paramInt2) {
    }

    public void onStart() {
    }
}
