package com.weltetia.app.mall.login;

/**
 * Clears the loading state of the login screen.
 */
class HideLoadingTask implements Runnable {
    final LoginActivity activity;

    HideLoadingTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only clears the loading state; errors and inputs are left untouched.
        activity.setLoadingState(false);
    }
}
