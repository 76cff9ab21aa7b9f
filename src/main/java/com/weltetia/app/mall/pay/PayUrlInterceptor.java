/*
 * Url check installed on the cashier web view: returning false leaves the url to the web view, and
 * true means it was dealt with here. Empty, http and https urls return false. Any other scheme
 * except openapp goes to an external VIEW intent. An openapp url has its params JSON read, and it
 * either starts a native payment through PayDispatcher or is passed to jumpToAppScheme.
 */
package com.weltetia.app.mall.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.utils.pay.PayDispatcher;
import com.weltetia.common.widget.JDWebView;

import org.json.JSONObject;

/**
 * 收银台页的链接：openapp 链接带 params={"type":支付方式,"payId":..} 时拉起这个支付方式，
 * 其他 openapp 链接交给应用的协议入口，网页链接照常加载，别的协议交给能打开它的应用
 */
final class PayUrlInterceptor implements JDWebView.UrlCheck {

    final CashierDeskActivity activity;

    PayUrlInterceptor(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (HttpUtils.isHttpOrHttps(uri.getScheme())) {
            return false;
        }
        if (!HttpUtils.isOpenAppScheme(uri.getScheme())) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE));
            } catch (Exception e) {
                return true;
            }
            return true;
        }
        JSONObject params = null;
        try {
            // A missing or non-JSON params value throws, since new JSONObject(null) also throws,
            // and leaves params null so that type and payId become empty.
            params = new JSONObject(uri.getQueryParameter("params"));
        } catch (Exception e) {
            params = null;
        }
        String type = params == null ? "" : params.optString("type");
        String payId = params == null ? "" : params.optString("payId");
        // An empty type or payId, or a type that prepareByPayType rejects, hands the whole url to
        // the app scheme entry and pays nothing.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(payId) || !activity.prepareByPayType(type)) {
            activity.jumpToAppScheme(url);
            return true;
        }
        // The pay id, the pending flag, the arouse report and the result receiver are all set up
        // before any PayDispatcher call.
        activity.payID = payId;
        activity.hasPendingPay = true;
        activity.reportArouseEvent(type);
        activity.registerWXResultReceiver(type, null);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("payId", payId);
        // "10" goes to payByWeixin, "12" to payByJd and "4" to payByUnion; any other accepted type
        // falls through to payByBank.
        if ("10".equals(type)) {
            PayDispatcher.payByWeixin(activity, bundle);
        } else if ("12".equals(type)) {
            PayDispatcher.payByJd(activity, bundle);
        } else if ("4".equals(type)) {
            PayDispatcher.payByUnion(activity, bundle);
        } else {
            PayDispatcher.payByBank(activity, bundle);
        }
        return true;
    }
}
