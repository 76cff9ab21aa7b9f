/*
 * Runnable that ends the list's load-more state and then asks the parent JShopProFragment to
 * switch to its next tab.
 */
package com.weltetia.common.sample.jshop.fragment;

 final class RefreshParentTask implements Runnable {

    final PromotionListRefreshListener listener;

    RefreshParentTask(PromotionListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The cast that follows requires the fragment's parent to be a JShopProFragment; any other
        // parent throws ClassCastException.
        this.listener.fragment.mListView.stopLoadMore();
        ((JShopProFragment) this.listener.fragment.getParentFragment()).switchToNextTab();
    }
}
