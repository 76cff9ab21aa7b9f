package com.weltetia.app.mall.guangguang.fragment;

/** After signing in, the list is loaded again with the user's pin. */
final class LoginRunnable implements Runnable {
    final GuangguangItemFragment fragment;

    LoginRunnable(GuangguangItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageLoader.reload();
    }
}
