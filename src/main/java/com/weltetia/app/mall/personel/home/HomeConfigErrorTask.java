/*
 * Runnable posted by HomeConfigLoadCallback after a failed config load; it only ends an active
 * pull-to-refresh and leaves the list content untouched.
 */
package com.weltetia.app.mall.personel.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * UI线程处理加载失败
 */
class HomeConfigErrorTask implements Runnable {

    final HomeConfigLoadCallback owner;

    HomeConfigErrorTask(HomeConfigLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.homeRecycler != null && owner.fragment.homeRecycler.getState() == PullToRefreshBase.State.REFRESHING) {
            owner.fragment.homeRecycler.onRefreshComplete();
        }
    }
}
