package com.weltetia.app.mall.login;

/**
 * Clears the loading state of the login screen.
 */
class HideLoadingTask implements Runnable {
    final LoginFragment activity;

    HideLoadingTask(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only clears the loading state; errors and inputs are left untouched.
        activity.setLoadingState(false);
    }
}
