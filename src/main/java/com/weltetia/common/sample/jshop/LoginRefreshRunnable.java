/*
 * Redraws the shop list, so row 0 checks the login state again and shows or hides its login
 * layout.
 */
package com.weltetia.common.sample.jshop;

class LoginRefreshRunnable implements Runnable {
    final LoginClickListener loginClick;

    LoginRefreshRunnable(LoginClickListener listener) {
        loginClick = listener;
    }

    @Override
    public void run() {
        loginClick.adapter.notifyDataSetChanged();
    }
}
