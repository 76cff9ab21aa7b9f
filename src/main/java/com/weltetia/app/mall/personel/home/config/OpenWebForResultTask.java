/*
 * Runnable that opens WebActivity with a plain "url" extra and waits for a result under
 * requestCode. Unlike the action variants, it does not wrap the url in a URLParamMap under "to".
 * Nothing starts if the activity check fails.
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.BaseActivity;

final class OpenWebForResultTask implements Runnable {

    final BaseActivity activity;
    final String url;
    final int requestCode;

    OpenWebForResultTask(BaseActivity activity, String url, int requestCode) {
        this.activity = activity;
        this.url = url;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (!HomeConfigNavigator.isContextNull(activity)) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", url);
            activity.startActivityForResultNoException(intent, requestCode);
        }
    }
}
