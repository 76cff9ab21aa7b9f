/*
 * Floating-button click that hides the splash with false, then logs a statistics event carrying
 * the saved startSrcVal preference, or an empty string when it is absent.
 */
package com.weltetia.app.mall;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 悬浮按钮点击监听
 */
final class SplashFloatingButtonListener implements View.OnClickListener {

    final SplashFragment fragment;

    SplashFloatingButtonListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.hideSplash(false);
        JDMtaUtils.onClickWithPageId(fragment.mActivity, "Home_FloatingTopButtonoff", getClass().getName(),
                fragment.preferences.getString("startSrcVal",""),"Home_Main");
    }
}
