/*
 * Runnable that only calls refresh on JShopSignFragment's signView when run and touches no other
 * state.
 */
package com.weltetia.common.sample.jshop.fragment;

final class SignRefreshRunnable implements Runnable {
    final JShopSignFragment fragment;

    SignRefreshRunnable(JShopSignFragment jShopSignFragment) {
        this.fragment = jShopSignFragment;
    }

    @Override
    public final void run() {
        this.fragment.signView.refresh();
    }
}
