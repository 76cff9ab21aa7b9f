package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * One click handler for every tappable view on the login screen. Views are matched by identity
 * against the activity's fields, the first match wins, and unmatched views are ignored.
 */
final class LoginActivityClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginActivityClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == this.activity.qqLoginLayout) {
            LoginActivity.startQqLogin(this.activity);
        } else if (view == this.activity.weixinLoginLayout) {
            LoginActivity.startWeixinLogin(this.activity);
        } else if (view == this.activity.registerLink) {
            LoginActivity.openRegister(this.activity);
        } else if (view == this.activity.findPasswordLink) {
            LoginActivity.openFindPasswordPage(this.activity);
        } else if (view == this.activity.confirmButton) {
            // Tracking runs before login inside the same try, so an exception from tracking also
            // skips doLogin. Either failure is only printed.
            try {
                LoginActivity.trackLoginClick(this.activity, "NewLogin_Login");
                LoginActivity.doLogin(this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == this.activity.verifyCodeImage) {
            LoginActivity.refreshVerifyImage(this.activity);
        } else if (view.getId() == R.id.login_newtitle_back || view.getId() == R.id.login_title_back) {
            this.activity.onTitleBack();
        } else if (view == this.activity.passwordHideLayout) {
            LoginActivity.togglePasswordVisibility(this.activity);
        } else if (view == this.activity.nameDeleteButton) {
            LoginActivity.clearInput(this.activity, this.activity.nameInput);
        } else if (view == this.activity.passwordDeleteButton) {
            LoginActivity.clearInput(this.activity, this.activity.passwordInput);
        } else if (view == this.activity.verifyDeleteButton) {
            LoginActivity.clearInput(this.activity, this.activity.verifyCodeInput);
        }
    }
}
