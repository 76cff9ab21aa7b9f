/*
 * Sends the user to login through CommonUtil.forwardLogin on every tap, with no repeat-click guard
 * and no prior login check.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

/**
 * 登录按钮的点击事件监听器
 */
class LoginClickListener2 implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    LoginClickListener2(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.forwardLogin(fragment.thisActivity);
    }
}
