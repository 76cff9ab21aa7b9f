/*
 * Shows the signup result as a success only when the activity's code is exactly "0".
 */
package com.weltetia.common.sample.jshop;

class SignupResultRunnable implements Runnable {
    final SignupHost task;
    SignupResultRunnable(SignupHost task) {
        this.task = task;
    }
    public void run() {
        task.activity.showSignupResult("0".equals(task.activity.code));
    }
}
