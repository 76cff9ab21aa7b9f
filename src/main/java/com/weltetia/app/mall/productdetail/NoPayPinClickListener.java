/*
 * Opens a web page, given by URL, for setting the payment password when the user taps.
 */
package com.weltetia.app.mall.productdetail;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;

/**
 * 去设置支付密码：打开传入的设置页地址
 */
final class NoPayPinClickListener implements View.OnClickListener {
    final PDNoPayPinActivity activity;
    final String url;
    final String action;

    NoPayPinClickListener(PDNoPayPinActivity activity, String url, String action) {
        this.activity = activity;
        this.url = url;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Both url and action must be non-empty; action is only checked here, and url is the page
        // that is opened.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(action)) {
            DeepLinkMHelper.startWebActivity(activity, url);
        }
    }
}
