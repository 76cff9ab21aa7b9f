/*
 * Click handler for the splash close button; it calls SplashFragment.access$6600, just as the ad
 * button listener does.
 */
package com.weltetia.app.mall;

import android.view.View;

/**
 * 关闭按钮点击监听
 */
final class SplashCloseButtonListener implements View.OnClickListener {

    final SplashFragment fragment;

    SplashCloseButtonListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SplashFragment.access$6600(fragment);
    }
}
