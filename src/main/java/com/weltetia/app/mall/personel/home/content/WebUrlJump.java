/*
 * Runnable that opens WebActivity with the captured URL in the "url" extra using plain
 * startActivity, so, unlike WebUrlResultJump, no result comes back.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;

final class WebUrlJump implements Runnable {

    final BaseActivity activity;
    final String url;

    WebUrlJump(BaseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        Intent jumpToIntent = new Intent(this.activity, WebActivity.class);
        jumpToIntent.putExtra("url", this.url);
        this.activity.startActivity(jumpToIntent);
    }

}
