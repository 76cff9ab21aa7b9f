/*
 * Click handler for the splash ad button that delegates to SplashFragment.access$6600, the same
 * call the close button makes.
 */
package com.weltetia.app.mall;

import android.view.View;

/**
 * 广告按钮点击监听
 */
final class SplashAdButtonListener implements View.OnClickListener {

    final SplashFragment fragment;

    SplashAdButtonListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SplashFragment.access$6600(fragment);
    }
}
