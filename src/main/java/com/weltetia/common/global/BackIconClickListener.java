/*
 * On a tap, onBack is tried first. Only when it reports nothing to go back to, and the view sits
 * in an Activity, is that Activity finished.
 */
package com.weltetia.common.global;

import android.app.Activity;
import android.view.View;

/**
 * 国际版M页右下角的返回图标：页面能后退就后退，否则关闭所在的 Activity。
 */
class BackIconClickListener implements View.OnClickListener {

    final GlobalJdWebView webView;

    BackIconClickListener(GlobalJdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (!webView.onBack() && webView.getContext() instanceof Activity) {
            ((Activity) webView.getContext()).finish();
        }
    }
}
