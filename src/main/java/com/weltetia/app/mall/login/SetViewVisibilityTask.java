/*
 * Runnable that gives the verification layout and its divider a single visibility value, then
 * refreshes the login button state.
 */
package com.weltetia.app.mall.login;

/**
 * SetViewVisibilityTask:设置验证码布局及其分割线的可见性
 */
class SetViewVisibilityTask implements Runnable {

    final LoginFragment activity;
    final int status;

    SetViewVisibilityTask(LoginFragment activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        // Each view is null-checked and changed only when its visibility differs. status must be a
        // View visibility constant such as View.GONE. The button refresh runs in every case.
        if (activity.verificationLayout != null && activity.verificationLayout.getVisibility() != status) {
            activity.verificationLayout.setVisibility(status);
        }
        if (activity.verificationDividerLine != null && activity.verificationDividerLine.getVisibility() != status) {
            activity.verificationDividerLine.setVisibility(status);
        }
        activity.updateLoginButtonStatus();
    }
}
