/*
 * Close button for the popup: ends the splash through finishSplash, then logs an analytics click
 * with the fragment's event parameter for index 0.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 弹窗关闭按钮
 */
class SplashPopupCloseListener implements View.OnClickListener {
    final SplashFragment splashFragment;

    SplashPopupCloseListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onClick(View view) {
        splashFragment.finishSplash();
        JDMtaUtils.onClickWithPageId(splashFragment.thisActivity, "Home_PopupClose", getClass().getName(), splashFragment.getEventParam(0), "Home_Main");
    }
}
