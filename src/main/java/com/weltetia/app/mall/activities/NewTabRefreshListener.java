/*
 * Reloads the list when the new tab is pulled to refresh, using the catalog ids of the menu entry
 * at unusedCounter. With no menu entries, nothing is requested.
 */
package com.weltetia.app.mall.activities;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * New tab刷新事件监听器
 *
 */
final class NewTabRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final Activities activities;

    NewTabRefreshListener(Activities activities) {
        this.activities = activities;
    }

    @Override
    public final void onRefresh(final PullToRefreshBase<ListView> refreshView) {

        activities.setLoading(true);

        if (activities.menuItems.size() > 0) {
            // The tab passed is currentTab. The old loader is passed in, and the returned one is
            // kept for the next refresh.
            activities.currentNewLoader = Activities.loadPage(activities, activities.menuItems.get(activities.unusedCounter).getCatalogIds(), activities.currentTab, activities.currentNewLoader);
        }
    }
}
