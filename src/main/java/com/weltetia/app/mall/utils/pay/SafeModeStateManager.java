package com.weltetia.app.mall.utils.pay;

import android.text.TextUtils;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class SafeModeStateManager implements HttpGroup.OnCommonListener {
    final CountdownTask outer;
    final String url;
    final String payId;

    SafeModeStateManager(CountdownTask outerListener, String url, String payId) {
        this.outer = outerListener;
        this.url = url;
        this.payId = payId;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A nonzero response code counts as failure and goes straight to the original url without
        // reading the body.
        if (httpResponse.getCode() != 0) {
            this.outer.jdPay.gotoCashierDesk(this.outer.activity, this.url, this.outer.callback, "1");
            return;
        }
        // When the order json has no orderId, org.json's optString returns an empty string rather
        // than null, so the six-argument gotoCashierDesk calls below never receive a null order id
        // from here.
        String orderId = this.outer.orderJson.optString("orderId");
        JSONObjectProxy json = httpResponse.getJSONObject();
        // dispatch on the payment channel chosen by the server; fall back to the cashier desk otherwise
        String functionId = json.optString("functionId");
        if ("weixin".equals(functionId)) {
            this.outer.jdPay.dealWeiXinPay(json, this.outer.activity, this.outer.callback, this.url, this.payId, this.outer.payType);
        } else if ("qqWalletPay".equals(functionId)) {
            this.outer.jdPay.dealQQWalletPay(json, this.outer.activity, this.outer.callback, this.url, this.payId, this.outer.payType);
        } else if ("talrinor".equals(functionId)) {
            this.outer.jdPay.dealJDPay(json, this.outer.callback, this.payId, this.outer.payType, this.url, this.outer.activity);
        } else if ("quick".equals(functionId) || "baiTiaoPay".equals(functionId) || "weiXinDFPay".equals(functionId)) {
            String payUrl = json.optString("url");
            if (!TextUtils.isEmpty(payUrl)) {
                this.outer.jdPay.gotoCashierDesk(this.outer.activity, payUrl, orderId, this.url, this.outer.callback, "1");
            } else {
                this.outer.jdPay.gotoCashierDesk(this.outer.activity, this.url, this.outer.callback, "1");
            }
        } else if (!json.optBoolean("isHtml")) {
            this.outer.jdPay.gotoCashierDesk(this.outer.activity, this.url, this.outer.callback, "1");
        } else {
            String htmlUrl = json.optString("url");
            if (!TextUtils.isEmpty(htmlUrl)) {
                this.outer.jdPay.gotoCashierDesk(this.outer.activity, htmlUrl, orderId, this.url, this.outer.callback, "1");
            } else {
                this.outer.jdPay.gotoCashierDesk(this.outer.activity, this.url, this.outer.callback, "1");
            }
        }
    }

    @Override
    public void onError(HttpError httpError) {
        // Only the "talrinor" pay type records the JDPay auto event before falling back.
        if ("talrinor".equals(this.outer.payType)) {
            // The event records the JDPay instance's simple class name as its page. After it, the
            // same fallback runs as for every other pay type.
            JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication().getBaseContext(), "Neworder_Submit_JDPay_Auto", this.outer.jdPay.getClass().getSimpleName(), "SettleAccounts_OrderNew");
        }
        this.outer.jdPay.gotoCashierDesk(this.outer.activity, this.url, this.outer.callback, "1");
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
