/*
 * Opens an app-scheme URL with ACTION_VIEW once run; openUrlOrScheme builds it for URLs that
 * isOpenAppScheme accepts and hands it to executeLoginRunnable.
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Intent;
import android.net.Uri;

import com.weltetia.common.BaseActivity;

final class OpenSchemeRunnable implements Runnable {
    final String url;
    final BaseActivity activity;
    OpenSchemeRunnable(String url, BaseActivity activity) {
        this.url = url;
        this.activity = activity;
    }
    @Override
    public void run() {
        // The URL is parsed only when run() executes, so an unparseable value shows up at that
        // point, not when the task is built.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
