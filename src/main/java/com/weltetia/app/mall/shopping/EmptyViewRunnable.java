/*
 * Shows the empty cart's login prompt only while no user is logged in. The login state is read
 * when the runnable runs, not when it is created.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.common.login.LoginUserBase;

/**
 * 登录状态变化后刷新空购物车页面的登录提示。
 */
final class EmptyViewRunnable implements Runnable {

    final JDShoppingCartFragment fragment;

    EmptyViewRunnable(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.emptyLoginLayout.setVisibility(LoginUserBase.hasLogin() ? View.GONE : View.VISIBLE);
    }
}
