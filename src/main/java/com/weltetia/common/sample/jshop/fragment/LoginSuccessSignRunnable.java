/*
 * Runnable that LoginThenSignRunnable gives to the login helper; when run, it calls gotoSignPage
 * on the fragment it reaches through that parent.
 */
package com.weltetia.common.sample.jshop.fragment;

final class LoginSuccessSignRunnable implements Runnable {

    final LoginThenSignRunnable parent;

    LoginSuccessSignRunnable(LoginThenSignRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.signFragment.gotoSignPage();
    }
}
