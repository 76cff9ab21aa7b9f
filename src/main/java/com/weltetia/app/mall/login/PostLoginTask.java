/*
 * Completes login through LoginActivity.finishWithLoginResult, passing the activity that the held
 * fragment exposes.
 */
package com.weltetia.app.mall.login;

/**
 * Executes the post-login success handling.
 */
class PostLoginTask implements Runnable {
    final LoginFragment activity;

    PostLoginTask(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity.finishWithLoginResult(activity.activity);
    }
}
