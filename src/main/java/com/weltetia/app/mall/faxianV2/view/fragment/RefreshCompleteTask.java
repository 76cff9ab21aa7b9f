/*
 * Runnable that ends the pull-to-refresh animation of the follow fragment, reached through the
 * RefreshListener that posted it.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

final class RefreshCompleteTask implements Runnable {

    final RefreshListener refreshListener;

    RefreshCompleteTask(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void run() {
        refreshListener.fragment.refreshView.onRefreshComplete();
    }

}
