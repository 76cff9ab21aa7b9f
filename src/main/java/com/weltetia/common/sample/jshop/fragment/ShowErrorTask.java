package com.weltetia.common.sample.jshop.fragment;

/**
 * Posted by JShopProFragment.showError once both requests have failed.
 */
final class ShowErrorTask implements Runnable {
    final JShopProFragment fragment;

    ShowErrorTask(JShopProFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.showNetError();
    }
}
