/*
 * Passes the adapter's context and a DetailAfterLoginRunnable to LoginUser's executeLoginRunnable;
 * that runnable opens the detail page by class name.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.app.mall.utils.LoginUser;

/** Runs the login flow, then opens flight detail. */
final class LoginThenDetailRunnable implements Runnable {

    final PopupClickListener2 owner;

    LoginThenDetailRunnable(PopupClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
		LoginUser.getInstance().executeLoginRunnable(owner.adapter.mContext, new DetailAfterLoginRunnable(this));
    }
}
