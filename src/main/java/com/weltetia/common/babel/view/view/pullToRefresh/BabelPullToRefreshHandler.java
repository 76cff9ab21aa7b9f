/*
 * Supplies the loading views for the vertical pull-to-refresh base.
 */
package com.weltetia.common.babel.view.view.pullToRefresh;

import android.content.Context;

import com.weltetia.common.model.verticalpulltorefresh.BaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.LoadingLayouts;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

/**
 * Babel页面的下拉刷新配置：只有头部，使用BabelLoadingView
 */
public class BabelPullToRefreshHandler extends LoadingLayouts {

    @Override
    public BaseLoadingView createLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode mode) {
        // Every mode other than pulling from the start gets null, so no footer loading view is
        // built.
        if (mode != SimpleVerticalPullToRefreshBase.Mode.PULL_FROM_START) {
            return null;
        }
        // Built with the inherited scroll scale and then given the same mode again through
        // setPullMode.
        BaseLoadingView view = new BabelLoadingView(context, mode, getScrollScale());
        view.setPullMode(mode);
        return view;
    }

    /**
     * 屏幕配置变化后，头部按新的尺寸重新设置高度
     */
    public void onConfigChanged() {
        if (headerLoadingView != null) {
            // Setting the current height back to itself makes the header apply its height again
            // after a configuration change. Nothing happens before a header exists.
            headerLoadingView.setCurrentHeight(headerLoadingView.getCurrentHeight());
        }
    }
}
