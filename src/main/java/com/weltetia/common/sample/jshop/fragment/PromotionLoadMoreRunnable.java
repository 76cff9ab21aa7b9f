/*
 * Asks the promotion fragment's parent, cast to JShopProFragment, to switch to its next tab. The
 * promotion fragment must therefore be nested inside a JShopProFragment.
 */
package com.weltetia.common.sample.jshop.fragment;

final class PromotionLoadMoreRunnable implements Runnable {
    final PromotionLoadMoreListener listener;

    PromotionLoadMoreRunnable(PromotionLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ((JShopProFragment) this.listener.fragment.getParentFragment()).switchToNextTab();
    }
}
