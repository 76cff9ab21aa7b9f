/*
 * HTTP listener for a payment status check. A response with code 0 and payStatus "1" goes to the
 * success page. Any other successful response falls back to the activity's stored payUrl for web
 * payment. A non-zero code, an empty payUrl or a network error opens the error page.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class OrderPayHttpListener implements HttpGroup.OnCommonListener {
    final NewFillOrderActivity fillOrderActivity;

    OrderPayHttpListener(NewFillOrderActivity activity) {
        this.fillOrderActivity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // Results that arrive after the activity has started finishing are dropped.
        if (!this.fillOrderActivity.isFinishing()) {
            if (httpResponse.getCode() == 0) {
                // Only the exact text "1" counts as paid; e.g. "0" with payUrl set goes to
                // payWithWebUrl, and a missing field behaves the same way.
                if ("1".equals(httpResponse.getJSONObject().optString("payStatus"))) {
                    this.fillOrderActivity.forwardSuccessPage();
                } else if (!TextUtils.isEmpty(this.fillOrderActivity.payUrl)) {
                    this.fillOrderActivity.payWithWebUrl(this.fillOrderActivity.payUrl);
                } else {
                    JumpUtils2.openErrorPage(this.fillOrderActivity);
                }
            } else {
                JumpUtils2.openErrorPage(this.fillOrderActivity);
            }
        }
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError error) {
        // Errors go straight to the error page and skip the payUrl fallback.
        if (!this.fillOrderActivity.isFinishing()) {
            JumpUtils2.openErrorPage(this.fillOrderActivity);
        }
    }
}
