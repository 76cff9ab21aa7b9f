/*
 * Drives the map page in the web view. Each time a page finishes loading, it calls setCity with
 * the located city id and the order's province. It then calls setPickSites with the position of
 * the current self pick site and the device SDK level. On a load error it clears the web view
 * cache before the default handling.
 */
package com.weltetia.app.mall.shopping;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltetia.common.location.LocationUtil;
import com.weltetia.common.utils.WebViewUtil;

import org.json.JSONException;

class SelectPaymentAndDeliveryActivity$24 extends WebViewClient {
    final SelectPaymentAndDeliveryActivity this$0;
    final WebView val$webView;

    SelectPaymentAndDeliveryActivity$24(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                        WebView paramWebView) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$webView = paramWebView;
    }

    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        try {
            // Both URLs are built before either is loaded, so a missing IdProvince key skips both
            // calls. Values are joined in unquoted: city id 2 and province "1" give
            // javascript:setCity(2,1).
            String str1 = "javascript:setCity(" + LocationUtil.cityId + "," +
                    this.this$0.jdOrder.getString("IdProvince") + ")";
            String str2 = "javascript:setPickSites(" + this.this$0.getCurPickPostionId(this.this$0.mCurrSelfId) + "," +
                    Build.VERSION.SDK_INT + ")";
            this.val$webView.loadUrl(str1);
            this.val$webView.loadUrl(str2);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }

    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        try {
            // Any failure while clearing the cache is swallowed so super.onReceivedError still
            // runs.
            WebViewUtil.clearCache();
        } catch (Exception localException) {
        }
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    }
}
