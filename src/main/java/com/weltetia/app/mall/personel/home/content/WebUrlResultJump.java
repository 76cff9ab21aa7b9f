/*
 * Runnable that, like WebUrlJump, opens WebActivity with the URL in the "url" extra, but through
 * startActivityForResultNoException, so the calling activity gets a result tagged with
 * requestCode.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;

final class WebUrlResultJump implements Runnable {

    final BaseActivity activity;
    final String url;
    final int requestCode;

    WebUrlResultJump(BaseActivity activity, String url, int requestCode) {
        this.activity = activity;
        this.url = url;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        Intent jumpToIntent = new Intent(this.activity, WebActivity.class);
        jumpToIntent.putExtra("url", this.url);
        this.activity.startActivityForResultNoException(jumpToIntent, this.requestCode);
    }

}
