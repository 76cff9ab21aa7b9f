/*
 * Decides for the cashier web view whether a URL being loaded is taken over here (true) or left to
 * the page (false). App-scheme URLs on appHost carry a JSON params query that starts a third-party
 * payment or opens an in-app page, and other app-scheme URLs open in-app pages. The cashier-action
 * scheme can close the activity, http(s) is taken over only after payment completes, and anything
 * else goes to an external VIEW intent. Each action is skipped when isRapidRepeat reports a
 * repeated tap, yet the URL is still reported as handled.
 */
package com.weltetia.app.mall.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.utils.pay.JumpUtils;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * DC页面的拦截器
 *
 */
class CashierPayCheck implements JDWebView.PayCheck {
    final CashierDeskActivity activity;

    CashierPayCheck(CashierDeskActivity cashierDeskActivity) {
        this.activity = cashierDeskActivity;
    }

    @Override
    public boolean checkPay(String url) {
        if (Log.I) {
            Log.i("CashierDeskActivity", "setPayCheck" + ".url=" + url);
        }
        // Empty URLs are never intercepted.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            // Only the appHost branch and the cashier-action branch parse params. A params value
            // that isn't valid JSON throws into the catch, which returns false.
            if (activity.appScheme.equalsIgnoreCase(uri.getScheme()) && activity.appHost.equals(uri.getHost())) {
                if (!activity.isRapidRepeat()) {
                    String params = uri.getQueryParameter("params");
                    if (!TextUtils.isEmpty(params)) {
                        JSONObject json = new JSONObject(params);
                        String type = json.optString("type");
                        String payId = json.optString("payId");
                        // A payment needs a non-empty type that isThirdPayType accepts plus a
                        // non-empty payId; for example, params {"type":"a"} without payId goes to
                        // jumpToInterfaceActivity instead.
                        if (!TextUtils.isEmpty(type) && activity.isThirdPayType(type) && !TextUtils.isEmpty(payId)) {
                            activity.onPayChannelClick(type);
                            Bundle bundle = new Bundle();
                            activity.registerWXResultReceiver(type, payId);
                            activity.payID = payId;
                            bundle.putString("type", type);
                            bundle.putString("payId", payId);
                            // appId is added only when the activity has one; otherwise the bundle
                            // carries just type and payId.
                            if (!TextUtils.isEmpty(activity.appId)) {
                                bundle.putString("appId", activity.appId);
                            }
                            //银联 微信的支付
                            JumpUtils.unionAndWeiXinPay(activity, bundle);
                        } else {
                            activity.jumpToInterfaceActivity(url);
                        }
                    } else {
                        // 没有参数时不拦截
                        return false;
                    }
                }
                return true;
            }
            else if (activity.appScheme.equalsIgnoreCase(uri.getScheme())) {
                if (!activity.isRapidRepeat()) {
                    // App-scheme URLs on any other host open in-app directly, with no params
                    // check.
                    activity.jumpToInterfaceActivity(url);
                }
                return true;
            }
            else if ("jdmobileCashier".equalsIgnoreCase(uri.getScheme()) && "cashierAction".equals(uri.getHost())) {
                if (!activity.isRapidRepeat()) {
                    // Missing params, or any type other than "close_cashier", is still consumed
                    // with true and does nothing.
                    String params = uri.getQueryParameter("params");
                    if (!TextUtils.isEmpty(params)) {
                        JSONObject json = new JSONObject(params);
                        String type = json.optString("type");
                        if ("close_cashier".equals(type)) {
                            // Reporting needs both payJs and its config, but closing happens
                            // either way.
                            if(null != activity.payJs && null != activity.payJs.getCashDeskConfig()){
                                activity.reportBalanceSource(activity.payJs.getCashDeskConfig());
                            }
                            activity.closeActivity();
                        }
                    }
                }
                return true;
            }
            else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                // 需验证支付完成才能跳转到内嵌对应H5
                if (activity.payJs != null && activity.payJs.getPayCompleted()) {
                    // After payment completes, http(s) links open in a separate web activity
                    // instead of the cashier page.
                    if (!activity.isRapidRepeat()) {
                        Bundle webBundle = new Bundle();
                        webBundle.putString("jumpUrl", url);
                        JumpUtils.jumpToWebActivity(activity, webBundle);
                    }
                    return true;
                }
                // Before completion, or when payJs is null, http(s) pages are left to the web
                // view.
                return false;
            }
            else {
                // Any other scheme is handed to the system as a browsable VIEW intent through
                // startActivityNoException.
                if (!activity.isRapidRepeat()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    activity.startActivityNoException(intent);
                }
                return true;
            }
        }  catch (Exception e){
            //ignore
        }
        // Reached only when parsing or an action throws; the URL is then left to the web view.
        return false;
    }
}
