/*
 * Passes the signup step to the login helper, giving it a SignupLoginCallback that calls
 * requestSignup on this activity.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.utils.LoginUser;

class SignupLoginRunnable implements Runnable {
    final JshopSignupActivity activity;
    SignupLoginRunnable(JshopSignupActivity activity) {
        this.activity = activity;
    }
    public void run() {
        LoginUser.getInstance().executeLoginRunnable(activity, new SignupLoginCallback(this));
    }
}
