/*
 * Click handler for the sign button that hands a SignRunnable to LoginUser's executeLoginRunnable
 * together with the activity.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

final class SignClickListener implements View.OnClickListener {
    SignClickListener(JshopMainShopActivity a) { activity = a; }
    /**
     * Package-private so SignRunnable can read the activity's shop state.
     */
    final JshopMainShopActivity activity;

    @Override
    public final void onClick(View v) {
        LoginUser.getInstance().executeLoginRunnable(activity, new SignRunnable(this));
    }
}
