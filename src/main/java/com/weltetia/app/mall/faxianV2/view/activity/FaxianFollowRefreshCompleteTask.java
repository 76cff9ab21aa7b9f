/*
 * Runnable posted by FaxianFollowRefreshListener that ends the pull-to-refresh animation on the
 * follow activity's refreshView.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

class FaxianFollowRefreshCompleteTask implements Runnable {
    final FaxianFollowRefreshListener parent;

    FaxianFollowRefreshCompleteTask(final FaxianFollowRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.refreshView.onRefreshComplete();
    }
}
