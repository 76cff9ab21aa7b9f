/*
 * Routes clicks from the login screen to the activity or to its login fragment. One instance can
 * serve all the screen's views because the title backs are matched by view id and the fragment's
 * views by identity.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Handles clicks on the login screen's views.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title backs belong to the activity; every other view is the login fragment's and is
        // matched by identity against its fields. A view that matches none does nothing.
        if (v.getId() == R.id.login_newtitle_back || v.getId() == R.id.login_title_back) {
            activity.exitLogin();
            return;
        }
        // When loginFragment is null, every click other than the title backs is ignored.
        LoginFragment fragment = activity.loginFragment;
        if (fragment == null) {
            return;
        }
        if (v == fragment.qqLoginLayout) {
            fragment.onQqLoginClick();
        } else if (v == fragment.weixinLoginLayout) {
            fragment.onWxLoginClick();
        } else if (v == fragment.registerLink) {
            fragment.onRegisterClick();
        } else if (v == fragment.findPasswordLink) {
            fragment.onFindPasswordClick();
        } else if (v == fragment.confirmButton) {
            submitLogin(fragment);
        } else if (v == fragment.verifyImage) {
            fragment.refreshVerifyCode();
        } else if (v == fragment.passwordHideLayout) {
            fragment.togglePasswordVisible();
        } else if (v == fragment.nameDeleteButton) {
            fragment.clearInputAndFocus(fragment.nameInput);
        } else if (v == fragment.passwordDeleteButton) {
            fragment.clearInputAndFocus(fragment.passwordInput);
        } else if (v == fragment.verifyCodeDeleteButton) {
            fragment.clearInputAndFocus(fragment.verifyCodeInput);
        }
    }
    /**
     * Reports NewLogin_Login before calling doLogin, so the event is sent even if doLogin throws.
     * Any Exception is printed and swallowed so it does not escape the click handler.
     */
    private void submitLogin(LoginFragment fragment) {
        try {
            fragment.reportMta("NewLogin_Login");
            fragment.doLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
