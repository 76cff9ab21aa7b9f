/*
 * Single click handler for the login screen, meant to be attached to many views. It compares the
 * clicked view by identity against views held by a LoginFragment and forwards the click to the
 * matching fragment method.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

final class LoginActivityClickListener implements View.OnClickListener {
    final LoginFragment activity;

    LoginActivityClickListener(LoginFragment activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == this.activity.qqLoginLayout) {
            this.activity.onQqLoginClick();
        } else if (view == this.activity.weixinLoginLayout) {
            this.activity.onWxLoginClick();
        } else if (view == this.activity.registerLink) {
            this.activity.onRegisterClick();
        } else if (view == this.activity.findPasswordLink) {
            this.activity.onFindPasswordClick();
        } else if (view == this.activity.confirmButton) {
            // Exceptions from reporting or logging in are caught and printed here, so a failed
            // attempt does not escape the click dispatch.
            try {
                this.activity.reportMta("NewLogin_Login");
                this.activity.doLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == this.activity.verifyImage) {
            this.activity.refreshVerifyCode();
        } else if (view.getId() == R.id.login_newtitle_back || view.getId() == R.id.login_title_back) {
            this.activity.activity.onTitleBack();
        } else if (view == this.activity.passwordHideLayout) {
            this.activity.togglePasswordVisible();
        } else if (view == this.activity.nameDeleteButton) {
            this.activity.clearInputAndFocus(this.activity.nameInput);
        } else if (view == this.activity.passwordDeleteButton) {
            this.activity.clearInputAndFocus(this.activity.passwordInput);
        } else if (view == this.activity.verifyCodeDeleteButton) {
            this.activity.clearInputAndFocus(this.activity.verifyCodeInput);
        }
    }
}
