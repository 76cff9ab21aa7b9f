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
        // Views are matched by identity against the activity's fields; a view that matches none
        // does nothing.
        if (v == activity.qqLoginLayout) {
            activity.onQqLoginClick();
        } else if (v == activity.wxLoginLayout) {
            activity.onWxLoginClick();
        } else if (v == activity.registerLink) {
            activity.onRegisterClick();
        } else if (v == activity.findPasswordLink) {
            activity.onFindPasswordClick();
        } else if (v == activity.loginButton) {
            submitLogin();
        } else if (v == activity.verifyImage) {
            activity.onRefreshVerifyCode();
        } else if (v.getId() == R.id.login_newtitle_back || v.getId() == R.id.login_title_back) {
            activity.exitLogin();
        } else if (v == activity.passwordHideLayout) {
            activity.toggleSwitch();
        } else if (v == activity.nameDeleteIcon) {
            activity.clearInput(activity.userNameInput);
        } else if (v == activity.passwordDeleteIcon) {
            activity.clearInput(activity.passwordInput);
        } else if (v == activity.verifyDeleteIcon) {
            activity.clearInput(activity.verifyCodeInput);
        }
    }

    /**
     * Exceptions from tracking or login are caught and printed, so a failed submit never crashes
     * the click handler.
     */
    private void submitLogin() {
        try {
            activity.trackClick("NewLogin_Login");
            activity.doLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
