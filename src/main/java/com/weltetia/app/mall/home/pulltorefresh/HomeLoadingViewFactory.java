/*
 * Creates the home-page pull-to-refresh header and supplies its size limits to the pull base.
 * Header size is tied to the created view's state: a fixed height while a background image is set,
 * and the inherited size otherwise. The maximum pull size can be overridden at run time through
 * setCustomHeaderSize.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.content.Context;
import android.view.View;

import com.weltetia.common.model.verticalpulltorefresh.BaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.LoadingViewFactory;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 新首页下拉刷新view工厂
 */
public final class HomeLoadingViewFactory extends LoadingViewFactory {
    /**
     * Used both as the minimum header size and as the fixed size while a background is shown.
     */
    static final float headerWidth = DPIUtil.getWidthByDesignValue(240,1242);
    static final float defaultHeaderSize = DPIUtil.getWidthByDesignValue(442,1242);
    /**
     * -1 means no override; any value above zero replaces defaultHeaderSize as the maximum.
     */
    private int customHeaderSize = -1;
    
    /*
     * 创建JDHomeLoadingView
     */
    @Override
    public final BaseLoadingView createLoadingView(final Context _cntx, SimpleVerticalPullToRefreshBase.Mode _mode) {
        BaseLoadingView loadingView = new JDHomeLoadingView(_cntx, _mode,this.mHeaderSize);
        // Created invisible, so the view stays hidden until something shows it.
        loadingView.setVisibility(View.INVISIBLE);
        return loadingView;
    }

    @Override
    public final float getPullRatio() {
        return 2.0f;
    }

    /*
     *  有背景图时返回固定高度
     */
    @Override
    public final int getHeaderSize() {
        if (this.mLoadingView != null 
                && this.mLoadingView instanceof JDHomeLoadingView 
                && ((JDHomeLoadingView) this.mLoadingView).isHeaderBackgroundSet()) {
            // Truncated to int, so a fractional design-scaled width rounds down.
            return (int) headerWidth;
        }
        return super.getHeaderSize();
    }

    @Override
    public final float getMinHeaderSize() {
        return headerWidth;
    }
    
    /*
     *  获取最大拉动高度，优先使用自定义值
     */
    @Override
    public final float getMaxHeaderSize() {
        // For example, a custom size of 0 or -1 falls back to defaultHeaderSize, while 500 returns
        // 500.
        return customHeaderSize > 0? customHeaderSize:defaultHeaderSize;
    }

    public final void setCustomHeaderSize(int size) {
        customHeaderSize = size;
    }
}
