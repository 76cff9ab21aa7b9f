/*
 * Share panel hook that reports the chosen channel to the cashier page script, but only when the
 * page asked for it.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.utils.ShareUtil;

/**
 * 分享面板点了渠道：页面要了点击回调（clickcallback 为 Y）时告诉页面
 */
final class ShareClickCallbackImpl implements ShareUtil.ClickCallbackListener {

    final CashierDeskActivity activity;

    ShareClickCallbackImpl(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String channel) {
        if ("Y".equals(activity.shareClickCallbackFlag)) {
            // The channel goes into a one-field literal, so a channel of wx runs
            // jdappShareClickRes({"shareChannel": "wx"}).
            activity.evaluateJavascript("javascript:jdappShareClickRes({\"shareChannel\": \"" + channel + "\"});");
        }
    }
}
