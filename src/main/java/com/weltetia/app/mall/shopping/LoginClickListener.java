/*
 * Click handler that sends the user to the login flow through CommonUtil.forwardLogin, using the
 * fragment's host activity.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

class LoginClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    LoginClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CommonUtil.forwardLogin(fragment.thisActivity);
    }
}
