/*
 * Runnable that PayClickListener hands to the login flow; it requests pay information and makes
 * virtualLayout visible, but does not submit the order.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class LoginSuccessRunnable implements Runnable {
    final PayClickListener owner;

    LoginSuccessRunnable(PayClickListener payClickListener) {
        this.owner = payClickListener;
    }

    @Override
    public void run() {
        this.owner.activity.requestPayInfo();
        this.owner.activity.virtualLayout.setVisibility(View.VISIBLE);
    }
}
