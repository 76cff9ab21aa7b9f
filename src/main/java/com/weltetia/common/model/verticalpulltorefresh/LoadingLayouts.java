/*
 * Holds at most one header and one footer loading view, routed by pull mode in setLoadingView, and
 * derives sizes and release thresholds from their content size; the remaining getters are fixed
 * defaults that subclasses override.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.content.Context;

/**
 * 下拉刷新的头部/尾部加载视图及其尺寸、比例配置
 */
public abstract class LoadingLayouts {

	/** 回弹滚动时长（毫秒） */
	protected static final int SCROLL_DURATION = 200;

	protected BaseLoadingView headerLoadingView;
	protected BaseLoadingView footerLoadingView;

	/**
	 * 按模式创建加载视图，没有时返回null
	 */
	public abstract BaseLoadingView createLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode mode);

	/**
	 * A view in PULL_FROM_END mode becomes the footer; any other becomes the header.
	 */
	public void setLoadingView(BaseLoadingView view) {
		// A null view, as createLoadingView may return, is ignored and leaves the current one in
		// place.
		if (view == null) {
			return;
		}
		// A later view for the same side replaces the earlier one.
		if (view.pullMode == SimpleVerticalPullToRefreshBase.Mode.PULL_FROM_END) {
			footerLoadingView = view;
		} else {
			headerLoadingView = view;
		}
	}

	public BaseLoadingView getHeaderLoadingView() {
		return headerLoadingView;
	}

	public BaseLoadingView getFooterLoadingView() {
		return footerLoadingView;
	}

	public int getHeaderSize() {
		// Zero when no header is set, so the release threshold built on it is zero too.
		return headerLoadingView == null ? 0 : headerLoadingView.getContentSize();
	}

	public int getFooterSize() {
		return footerLoadingView == null ? 0 : footerLoadingView.getContentSize();
	}

	/** 手指移动距离与头部滚动距离之比 */
	public float getPullScale() {
		return 2.5f;
	}

	/** 刷新时回弹的滚动范围倍数 */
	public float getScrollScale() {
		return 1.0f;
	}

	/** 刷新时头部停留位置相对头部高度的偏移 */
	public int getHeaderScrollTarget() {
		return 0;
	}

	public int getPullToRefreshScrollDuration() {
		return SCROLL_DURATION;
	}

	/** 头部拉出超过该值即为“松开刷新” */
	public int getReleaseHeaderThreshold() {
		return getHeaderSize();
	}

	public int getReleaseFooterThreshold() {
		return getFooterSize();
	}
}
