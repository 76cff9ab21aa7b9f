/*
 * Calls setRefreshing on the fragment's pullRefreshList; RefreshAnimationListener posts it after
 * its animation ends.
 */
package com.weltetia.common.sample.jshop.fragment;

final class RefreshRunnable implements Runnable {
    final RefreshAnimationListener listener;

    RefreshRunnable(RefreshAnimationListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.pullRefreshList.setRefreshing();
    }
}
