/*
 * Receives the payment success-page URL. It opens that page with payWithWebUrl when a URL arrives
 * and falls back to retryAfterFailure otherwise.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.network.toolbox.HttpError;

/**
 * 支付成功后取成功页地址并打开；取不到时去订单列表
 */
final class PayFinishListener implements CommonBase.BrowserNewUrlListener {
    final NewFillOrderActivity activity;

    PayFinishListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String url) {
        // A null or empty URL is treated the same as a request error.
        if (!TextUtils.isEmpty(url)) {
            activity.payWithWebUrl(url);
        } else {
            activity.retryAfterFailure();
        }
    }

    @Override
    public void onError(HttpError error) {
        activity.retryAfterFailure();
    }
}
