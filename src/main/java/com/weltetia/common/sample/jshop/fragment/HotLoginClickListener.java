package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

/**
 * Login button of the hot list: after login the login bar hides and the list loads.
 */
final class HotLoginClickListener implements View.OnClickListener, Runnable {
    final JShopHotFragment fragment;

    HotLoginClickListener(JShopHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginUser.getInstance().executeLoginRunnable(fragment.mActivity, this);
    }

    @Override
    public final void run() {
        fragment.updateLoginLayout();
    }
}
