/*
 * Runs the sign step through the login helper: it passes a LoginSuccessSignRunnable, together with
 * the host activity, to LoginUser.executeLoginRunnable.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;

final class LoginThenSignRunnable implements Runnable {

    final JShopSignFragment signFragment;

    LoginThenSignRunnable(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void run() {
        // getActivity must return a MyActivity here, or the cast throws ClassCastException.
        LoginUser.getInstance().executeLoginRunnable(
            (MyActivity) signFragment.getActivity(),
            new LoginSuccessSignRunnable(this));
    }
}
