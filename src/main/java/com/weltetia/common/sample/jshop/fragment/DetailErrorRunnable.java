/*
 * Undoes a failed page load in a JShopDynamicNormalDetailFragment: it hides the loading footer,
 * rolls back the page number and stops load-more. DetailHttpListener posts it from onError.
 */
package com.weltetia.common.sample.jshop.fragment;

final class DetailErrorRunnable implements Runnable {
    final DetailHttpListener listener;

    DetailErrorRunnable(DetailHttpListener detailHttpListener) {
        this.listener = detailHttpListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JShopDynamicNormalDetailFragment.hideLoadingFooter(this.listener.fragment);
        // Reverses the increment that LoadMoreListener2 makes before it calls loadComments.
        this.listener.fragment.pageNum--;
        if (this.listener.fragment.xListView != null) {
            this.listener.fragment.xListView.stopLoadMore();
        }
    }
}
