package com.weltetia.app.mall.login.facelogin;

import com.weltetia.app.mall.login.LoginActivity;

/**
 * Posted when the page resumes with a user already logged in: hands the login result back and
 * closes the login page.
 */
class LoginSuccessRunnable implements Runnable {
    final FaceloginFragment fragment;

    LoginSuccessRunnable(FaceloginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LoginActivity.finishWithLoginResult(fragment.loginActivity);
    }
}
