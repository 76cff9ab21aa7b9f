package com.weltetia.common.sample.jshop;

/**
 * Calls the signup activity's access$6800 with whether its code field equals "0".
 */
final class SignupCheckRunnable implements Runnable {
    final SignupStateHolder holder;

    SignupCheckRunnable(SignupStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Writing "0".equals(code) yields false instead of throwing when code is null.
        JshopSignupActivity.access$6800(holder.activity, "0".equals(holder.activity.code));
    }
}
