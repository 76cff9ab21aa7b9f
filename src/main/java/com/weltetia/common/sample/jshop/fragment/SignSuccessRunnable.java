/*
 * SignHttpListener posts this 200 ms after a successful sign; it calls the fragment's
 * refreshSignInfo.
 */
package com.weltetia.common.sample.jshop.fragment;

class SignSuccessRunnable implements Runnable {
    final SignHttpListener parent;

    SignSuccessRunnable(SignHttpListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.signFragment.refreshSignInfo();
    }
}
