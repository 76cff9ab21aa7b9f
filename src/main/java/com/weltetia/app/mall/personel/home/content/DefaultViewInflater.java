/*
 * Runnable that opens targetUrl in WebActivity through the activity's
 * startActivityForResultNoException. The link goes in the "url" extra, and requestCode is passed
 * so the launching activity can match the result.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;

/**
 * 登录后打开链接（没有 action），等待结果（requestCode）
 */
final class DefaultViewInflater implements Runnable {
    final BaseActivity activity;
    final String targetUrl;
    final int requestCode;

    DefaultViewInflater(BaseActivity activity, String targetUrl, int requestCode) {
        this.activity = activity;
        this.targetUrl = targetUrl;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", targetUrl);
        // The requestCode stored at construction is the code the calling activity sees when
        // WebActivity returns.
        activity.startActivityForResultNoException(intent, requestCode);
    }
}
