/*
 * Created with a SignErrorRunnable; each run refreshes the sign panel of that runnable's fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

final class SignRetryRunnable implements Runnable {
    final SignErrorRunnable parent;

    SignRetryRunnable(SignErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // 刷新签到界面
        parent.fragment.signPanel.refresh();
    }
}
