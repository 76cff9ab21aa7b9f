/*
 * Click listener that carries the order page and a link fixed when the listener is built.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;

/**
 * 税费说明文字：有链接时打开该链接
 */
final class ShuiFeiWarnListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    /**
     * A later change to the page's link needs a new listener, because this value never changes.
     */
    final String warnUrl;

    ShuiFeiWarnListener(NewFillOrderActivity activity, String warnUrl) {
        this.activity = activity;
        this.warnUrl = warnUrl;
    }

    @Override
    public void onClick(View v) {
        // A null or empty link makes the click do nothing, since TextUtils.isEmpty covers both
        // cases.
        if (!TextUtils.isEmpty(warnUrl)) {
            CommonBridge.goToMWithUrl(activity, warnUrl);
        }
    }
}
