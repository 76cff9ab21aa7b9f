/*
 * Receives the logged-in cashier url and loads it into the activity's web view; a null or empty
 * result loads the url given at construction instead.
 */
package com.weltetia.app.mall.pay;

import android.text.TextUtils;

import com.weltetia.common.utils.CommonBase;

/**
 * 带登录态的收银台链接取回后加载；取不到时加载原链接
 */
final class BrowserUrlCallback implements CommonBase.BrowserUrlListener {

    final CashierDeskActivity activity;
    final String url;

    BrowserUrlCallback(CashierDeskActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onComplete(String browserUrl) {
        activity.jdWebView.loadUrl(TextUtils.isEmpty(browserUrl) ? url : browserUrl);
    }
}
