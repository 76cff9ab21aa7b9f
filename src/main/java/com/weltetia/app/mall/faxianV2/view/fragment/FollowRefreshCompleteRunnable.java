/*
 * Delayed task that ends the follow fragment's pull-to-refresh animation, reached through the
 * refresh listener that posted it.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

class FollowRefreshCompleteRunnable implements Runnable {
    final FollowRefreshListener parent;

    FollowRefreshCompleteRunnable(FollowRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.refreshView.onRefreshComplete();
    }
}
