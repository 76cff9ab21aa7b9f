/*
 * Pull-to-refresh listener that reloads the home config on each pull, passing the fragment's HTTP
 * group, its configRequestListener, a true flag and the activity.
 */
package com.weltetia.app.mall.personel.home;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.personel.home.config.HomeConfigManager;

/**
 * 下拉刷新监听
 */
class PullRefreshHandler implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    final JDPersonalFragment fragment;

    PullRefreshHandler(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Nothing here stops the refresh indicator; it stays until onRefreshComplete is called, as
        // the config apply and error tasks do.
        HomeConfigManager.getInstance().fetchHomeConfig(fragment.mHttpGroupWithNPS.getHttpGroup(),
                fragment.configRequestListener, true, fragment.thisActivity);
    }
}
