package com.weltetia.app.mall.utils.pay;

import android.app.Activity;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.common.utils.pay.PayCallbackListener;
import com.weltetia.common.utils.pay.PayStatusCallback;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import org.json.JSONObject;

class CountdownTask implements CommonBase.SettlementPayBrowserAllUrlListener {
    final JDPay jdPay;
    final PayCallbackListener callback;
    final String payType;
    final Activity activity;
    final JSONObject orderJson;

    CountdownTask(JDPay jdPay, PayCallbackListener payCallbackListener, String payType, Activity activity, JSONObject orderJson) {
        this.jdPay = jdPay;
        this.callback = payCallbackListener;
        this.payType = payType;
        this.activity = activity;
        this.orderJson = orderJson;
    }

    @Override
    public void onComplete(String url) {
    }

    @Override
    public void onReady() {
        if (this.callback != null && (this.callback instanceof PayStatusCallback)) {
            ((PayStatusCallback) this.callback).start();
        }
    }

    @Override
    public void onError(HttpError httpError) {
        // Callbacks of other types get nothing on error, so unlike the cashier url listeners no
        // toast is shown here.
        if (this.callback != null && (this.callback instanceof PayCallBackAllListener)) {
            ((PayCallBackAllListener) this.callback).failed();
        }
    }

    @Override
    public void onPayIdComplete(String url, String payId, String queryParam, String extraParam) {
        // The url and payId are kept in the SafeModeStateManager so that any channel outcome can
        // fall back to the cashier desk with the original url.
        CommonUtil.querySettlementPayMentChannelsData(this.payType, payId, queryParam, new SafeModeStateManager(this, url, payId));
    }
}
