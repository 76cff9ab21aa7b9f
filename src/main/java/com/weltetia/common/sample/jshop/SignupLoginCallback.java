/*
 * Calls requestSignup on the login task's activity; it is handed to the login helper as its
 * follow-up action.
 */
package com.weltetia.common.sample.jshop;

class SignupLoginCallback implements Runnable {
    final SignupLoginRunnable task;
    SignupLoginCallback(SignupLoginRunnable task) {
        this.task = task;
    }
    public void run() {
        task.activity.requestSignup();
    }
}
