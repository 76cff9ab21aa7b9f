/*
 * Builds the account-security page address from the received url, the client's app id and a fixed
 * return value. It then starts WebActivity inside the frame, forwarding the caller's navigation
 * flag (default 0).
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;

/**
 * Opens the web page for account security.
 */
class OpenWebPageTask implements Runnable {
    final AccountSecurityListener parent;
    final String url;

    OpenWebPageTask(AccountSecurityListener parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.e("LoginActivity findPdUrl===", url);
        }
        // 格式化后的URL
        String formatUrl = String.format("%1$s?appid=%2$s&returnurl=",
                url, UserUtil.getClientInfo().getDwAppID());

        // 返回的URL
        String returnUrl = "https%3a%2f%2flogin.shop.example%2fuser%2flogin.action%3fappid%3d100%26returnurl%3dregist.openApp.shopMobile%3a%2f%2fcommunication";
        // For url u and app id 7 the result is u?appid=7&returnurl= followed by the fixed return
        // value, which is appended as is with no further encoding.
        formatUrl = formatUrl + returnUrl;
        if (Log.D) {
            Log.e("LoginActivity formatUrl===", formatUrl);
        }
        Intent i = new Intent(parent.activity, WebActivity.class);
        i.putExtra("url", formatUrl);
        i.putExtra("com.360buy:navigationDisplayFlag",
                parent.activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
        parent.activity.startActivityInFrame(i);
    }
}
