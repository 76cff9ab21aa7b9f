/*
 * Runnable that opens targetUrl in WebActivity from the stored activity. The link goes in the
 * "url" extra, and the activity is started with a plain startActivity, so no result comes back.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;

/**
 * 登录后用 WebActivity 打开链接（没有 action 时）
 */
final class AddressActionCallback implements Runnable {
    final BaseActivity activity;
    final String targetUrl;

    AddressActionCallback(BaseActivity activity, String targetUrl) {
        this.activity = activity;
        this.targetUrl = targetUrl;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", targetUrl);
        activity.startActivity(intent);
    }
}
