/*
 * Starts Faxian4EventActivity at most once until clear is called, copying the caller's channel
 * extra when present. Both methods lock on the class, so concurrent launches start a single
 * activity.
 */
package com.weltetia.app.mall.faxianV2.view;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.faxianV2.view.activity.Faxian4EventActivity;

/**
 * 在首页框架外单独打开发现页（Faxian4EventActivity）；发现页销毁前只打开一次
 */
public class FaxianActivityHelper {

    private static boolean launched;

    public static synchronized void launch(Activity activity) {
        if (launched || activity == null) {
            return;
        }
        // The flag is set before startActivity, so even if starting fails, only clear re-enables
        // launching.
        launched = true;
        Intent intent = new Intent(activity, Faxian4EventActivity.class);
        // 带上当前频道
        if (activity.getIntent() != null && activity.getIntent().getStringExtra("channel") != null) {
            intent.putExtra("channel", activity.getIntent().getStringExtra("channel"));
        }
        activity.startActivity(intent);
    }

    public static synchronized void clear() {
        launched = false;
    }
}
