/*
 * Supplies the default settings for the vertical pull-to-refresh widget. It holds the header and
 * footer loading views and reports their content sizes. It returns a fixed pull ratio and the
 * screen and half-screen heights, which are read once when the class loads. createLoadingView
 * returns null, so a header view must be handed in through setHeaderLoadingView, and getFooterSize
 * returns 0 while footerLoadingView is null.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.content.Context;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 竖向下拉刷新配置类
 */
public class DefaultPullToRefreshConfig implements PullToRefreshConfig {
	protected static final int loadingMargin = DPIUtil.getWidthByDesignValue720(16);

	/**
	 * Static and final, so the height is read once at class load and later size changes are not
	 * picked up.
	 */
	static final float screenHeight = DPIUtil.getHeight();
	static final float halfScreenHeight = screenHeight / 2;


	/**
	 * 头部视图
	 */
	protected BaseLoadingView headerLoadingView;
	protected BaseLoadingView footerLoadingView;

	@Override
	public BaseLoadingView createLoadingView(Context context,
											 SimpleVerticalPullToRefreshBase.Mode mode) {
		return null;
	}

	@Override
	public final void setHeaderLoadingView(BaseLoadingView view) {
		headerLoadingView = view;
		// The view must not be null, because setMode is called on it right after it is stored.
		headerLoadingView.setMode(SimpleVerticalPullToRefreshBase.Mode.PULL_FROM_START);
	}

	/**
	 * 获取头部加载视图
	 */
	@Override
	public final BaseLoadingView getHeaderLoadingView() {
		return headerLoadingView;
	}

	@Override
	public final BaseLoadingView getFooterLoadingView() {
		return footerLoadingView;
	}

	/**
	 * 获取尾部视图显示大小
	 */
	@Override
	public final int getFooterSize() {
		// Returns 0 when there is no footer view, so callers need no null check of their own.
		return getFooterLoadingView() == null ? 0 : getFooterLoadingView().getContentSize();
	}

	/**
	 * 获取头部视图显示大小
	 */
	@Override
	public int getHeaderSize() {
		return getHeaderLoadingView() == null ? 0 : getHeaderLoadingView().getContentSize();
	}

	/**
	 * 获取刷新数值比例
	 */
	@Override
	public float getPullRatio() {
		return 2.5f;
	}

	/**
	 * 获取半屏高度
	 */
	@Override
	public float getHalfScreenHeight() {
		return halfScreenHeight;
	}

	/**
	 * 获取屏幕高度
	 */
	@Override
	public float getScreenHeight() {
		return screenHeight;
	}
}
