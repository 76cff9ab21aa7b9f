package com.weltetia.app.mall.home.floor.common;

import com.weltetia.app.mall.home.pulltorefresh.HomeLoadingViewFactory;
import com.weltetia.common.model.verticalpulltorefresh.LoadingViewFactory;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshListView;
import com.weltetia.jdsdk.utils.DPIUtil;

final class RefreshCallback implements WebViewFloorCtrl.OnPreloadListener {

    final SimpleVerticalPullToRefreshListView listView;

    RefreshCallback(SimpleVerticalPullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onFirstPreload() {
        if (listView != null) {
            LoadingViewFactory headerLayout = listView.getLoadingViewFactory();
            if (headerLayout != null && (headerLayout instanceof HomeLoadingViewFactory)) {
                HomeLoadingViewFactory homeLoadingViewFactory = (HomeLoadingViewFactory) headerLayout;
                // Adds 10 units of a 720-wide design, scaled by DPIUtil, to getHeaderSize(). Only
                // a HomeLoadingViewFactory header is changed.
                homeLoadingViewFactory.setCustomHeaderSize(homeLoadingViewFactory.getHeaderSize() + DPIUtil.getWidthByDesignValue720(10));
            }
        }
    }

    @Override
    public final void onRepeatPreload() {
        if (listView != null) {
            LoadingViewFactory headerLayout = listView.getLoadingViewFactory();
            // Later preloads pass -1 rather than a size.
            if (headerLayout != null && (headerLayout instanceof HomeLoadingViewFactory)) {
                ((HomeLoadingViewFactory) headerLayout).setCustomHeaderSize(-1);
            }
        }
    }
}
