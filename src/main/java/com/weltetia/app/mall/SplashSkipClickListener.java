/*
 * Skip click handler: it ends the splash unless it is a video, then logs a skip event either way.
 */
package com.weltetia.app.mall;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 跳过的点击事件
 */
class SplashSkipClickListener implements View.OnClickListener {
    final SplashFragment splashFragment;

    SplashSkipClickListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onClick(View v) {
        if (!splashFragment.isVideo()) {
            splashFragment.finishSplash();
        }
        // The skip parameter is built once and then reused; example: at currentIndex 0 it becomes
        // 1_1_ followed by getEventParam(0).
        if (TextUtils.isEmpty(splashFragment.skipEventParam)) {
            splashFragment.skipEventParam = "1_" + (splashFragment.currentIndex + 1) + "_" + splashFragment.getEventParam(splashFragment.currentIndex);
        }
        JDMtaUtils.onClickWithPageId(splashFragment.thisActivity, "StartPhoto_Skip", getClass().getName(), splashFragment.skipEventParam, "StartPhoto_Main");
    }
}
