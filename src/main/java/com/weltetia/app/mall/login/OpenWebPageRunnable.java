/*
 * Builds a web URL from the captured base url, an appid query and a fixed, already percent-encoded
 * returnurl. It then opens that URL in WebActivity inside the listener activity's frame and
 * carries over that activity's navigation display flag.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.utils.AccountService;
import com.weltetia.corelib.utils.Log;

final class OpenWebPageRunnable implements Runnable {
    final AccountSecurityListener listener;
    final String url;

    OpenWebPageRunnable(AccountSecurityListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (Log.D) {
            Log.e("LoginActivity findPdUrl===", this.url);
        }
        // The short appid is boxed and inserted with %1$s. An appid of 100 gives
        // "?appid=100&returnurl=", which is followed by the fixed encoded suffix.
        String str = this.url + String.format("?appid=%1$s&returnurl=", Short.valueOf(AccountService.getInstance().getAppId())) + "http%3a%2f%2flogin.shop.example%2fuser%2flogin.action%3fappid%3d100%26returnurl%3dregist.openApp.shopMobile%3a%2f%2fcommunication";
        if (Log.D) {
            Log.e("LoginActivity formatUrl===", str);
        }
        Intent intent = new Intent(this.listener.activity, WebActivity.class);
        intent.putExtra("url", str);
        // The flag defaults to 0 when the current intent does not carry it.
        intent.putExtra("com.360buy:navigationDisplayFlag", this.listener.activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
        this.listener.activity.startActivityInFrame(intent);
    }
}
