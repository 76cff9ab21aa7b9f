/*
 * Passes the text fixed at construction to the fragment's showNewAccountImage when run.
 */
package com.weltetia.app.mall.miaosha.fragment;

class ShowMessageRunnable implements Runnable {
    final MiaoShaListResponseListener owner;
    final String message;

    ShowMessageRunnable(MiaoShaListResponseListener listResponseListener, String text) {
        owner = listResponseListener;
        message = text;
    }

    @Override
    public void run() {
        owner.fragment.showNewAccountImage(message);
    }
}
