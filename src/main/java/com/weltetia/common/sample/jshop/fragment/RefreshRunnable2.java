/*
 * Calls JShopProFragment's static refresh for the stored fragment, so a refresh can be posted as a
 * Runnable.
 */
package com.weltetia.common.sample.jshop.fragment;

final class RefreshRunnable2 implements Runnable {
    final JShopProFragment fragment;

    RefreshRunnable2(JShopProFragment jShopProFragment) {
        this.fragment = jShopProFragment;
    }

    @Override
    public final void run() {
        JShopProFragment.refresh(this.fragment);
    }
}
