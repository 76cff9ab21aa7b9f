/*
 * Close button for the floating layer: dismisses the splash effect, then logs an analytics click
 * carrying the fragment's event parameter for index 0.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 悬浮层关闭按钮
 */
class SplashFloatingCloseListener implements View.OnClickListener {
    final SplashFragment splashFragment;

    SplashFloatingCloseListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onClick(View view) {
        splashFragment.dismissEffect();
        JDMtaUtils.onClickWithPageId(splashFragment.thisActivity, "Home_FloatingTopButtonoff", getClass().getName(), splashFragment.getEventParam(0), "Home_Main");
    }
}
