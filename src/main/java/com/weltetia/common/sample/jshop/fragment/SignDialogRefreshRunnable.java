/*
 * Redraws the sign panel when run; it holds only the fragment and has no other state.
 */
package com.weltetia.common.sample.jshop.fragment;

final class SignDialogRefreshRunnable implements Runnable {
    final JShopSignFragment fragment;

    SignDialogRefreshRunnable(JShopSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 刷新签到界面
        fragment.signPanel.refresh();
    }
}
