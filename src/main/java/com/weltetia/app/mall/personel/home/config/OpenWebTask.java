/*
 * Runnable that opens WebActivity with the url as a plain "url" extra through startActivity, so no
 * result is expected. The launch is skipped when HomeConfigNavigator's check reports a null
 * activity.
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;

public final class OpenWebTask implements Runnable {

    final BaseActivity activity;
    final String url;

    public OpenWebTask(BaseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (!HomeConfigNavigator.isContextNull(activity)) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
