/*
 * Does the same work as SignDialogRefreshRunnable: each run refreshes the fragment's sign panel
 * and nothing else.
 */
package com.weltetia.common.sample.jshop.fragment;

final class SignDialogRunnable implements Runnable {
    final JShopSignFragment fragment;

    SignDialogRunnable(JShopSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.signPanel.refresh();
    }
}
