/*
 * Runnable posted by HomeRefreshListener that ends the pull-to-refresh state on the fragment's
 * list when its delay runs out.
 */
package com.weltetia.app.mall.home;

final class RefreshCompleteTask implements Runnable {
    final HomeRefreshListener listener;
    RefreshCompleteTask(HomeRefreshListener listener) {
        this.listener = listener;
    }

    public final void run(){
        listener.fragment.pullToRefreshListView.onRefreshComplete();
    }
}
