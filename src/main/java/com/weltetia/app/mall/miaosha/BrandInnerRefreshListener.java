/*
 * On pull-to-refresh, reloads brand data through the activity. It also schedules
 * BrandInnerRefreshCompleteRunnable via activity.post with 10000, so ending the pull indicator
 * does not depend on loadBrandData2.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class BrandInnerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MiaoShaBrandInnerActivity activity;

    BrandInnerRefreshListener(MiaoShaBrandInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        activity.loadBrandData2();
        activity.post(new BrandInnerRefreshCompleteRunnable(this), 10000);
    }
}
