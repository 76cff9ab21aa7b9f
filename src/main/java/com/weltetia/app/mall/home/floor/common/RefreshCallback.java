/*
 * Adjusts the pull-to-refresh header when the web view floor preloads: the first preload sets an
 * enlarged override height, and each repeat preload sets the override to -1. Both do nothing when
 * the list view is null or its loading layouts are not a HomeLoadingViewProvider.
 */
package com.weltetia.app.mall.home.floor.common;

import com.weltetia.app.mall.home.pulltorefresh.HomeLoadingViewProvider;
import com.weltetia.common.model.verticalpulltorefresh.LoadingLayouts;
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
            LoadingLayouts headerLayout = listView.getLoadingLayouts();
            if (headerLayout != null && (headerLayout instanceof HomeLoadingViewProvider)) {
                HomeLoadingViewProvider homeLoadingViewProvider = (HomeLoadingViewProvider) headerLayout;
                // Adds 10 units of a 720-wide design, scaled by DPIUtil, to getHeaderSize(). Only
                // a HomeLoadingViewProvider header is changed.
                homeLoadingViewProvider.setOverrideHeight(homeLoadingViewProvider.getHeaderSize() + DPIUtil.getWidthByDesignValue720(10));
            }
        }
    }

    @Override
    public final void onRepeatPreload() {
        // Passing -1 here replaces the enlarged height set by onFirstPreload.
        if (listView != null) {
            LoadingLayouts headerLayout = listView.getLoadingLayouts();
            if (headerLayout != null && (headerLayout instanceof HomeLoadingViewProvider)) {
                ((HomeLoadingViewProvider) headerLayout).setOverrideHeight(-1);
            }
        }
    }
}
