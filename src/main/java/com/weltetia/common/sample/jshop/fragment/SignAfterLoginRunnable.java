/*
 * SignLoginRunnable passes this to the login helper; when run, it calls the fragment's
 * requestSign.
 */
package com.weltetia.common.sample.jshop.fragment;

class SignAfterLoginRunnable implements Runnable {
    final SignLoginRunnable parent;

    SignAfterLoginRunnable(SignLoginRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.signFragment.requestSign();
    }
}
