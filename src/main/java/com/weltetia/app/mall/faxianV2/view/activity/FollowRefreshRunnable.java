/*
 * Runnable that ends the pull-to-refresh state of the follow activity's refresh view, reaching the
 * activity through its parent refresh listener.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

final class FollowRefreshRunnable implements Runnable {
    final FaxianFollowRefreshListener parent;

    FollowRefreshRunnable(FaxianFollowRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.refreshView.onRefreshComplete();
    }
}
