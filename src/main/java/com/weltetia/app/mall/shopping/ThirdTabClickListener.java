/*
 * Forwards a tap to handleEditAction with 3, but only after the repeat-click guard and a login
 * check.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.login.LoginUserBase;

class ThirdTabClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    ThirdTabClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isRepeatClick()) {
            return;
        }

        // A logged-out user goes to login and the action is not run; the tab must be tapped again
        // after logging in.
        if (!LoginUserBase.hasLogin()) {
            CommonUtil.forwardLogin(fragment.thisActivity);
            return;
        }
        fragment.handleEditAction(3);
    }
}
