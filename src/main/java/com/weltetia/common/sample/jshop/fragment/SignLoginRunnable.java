/*
 * Asks LoginUser to run a SignAfterLoginRunnable through its login path, which then calls
 * requestSign. getActivity must return a MyActivity, or the cast throws.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;

class SignLoginRunnable implements Runnable {
    final JShopSignFragment signFragment;

    SignLoginRunnable(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void run() {
        LoginUser.getInstance().executeLoginRunnable((MyActivity) signFragment.getActivity(), new SignAfterLoginRunnable(this));
    }
}
