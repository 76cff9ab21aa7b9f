/*
 * Static helpers only; the private constructor blocks instances.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.view.View;

/**
 * Android自带的越界滚动判断
 */
final class OverScrollHelper {

	private OverScrollHelper() {
	}

	/**
	 * 列表惯性滑过顶部时把越界的距离交给头部显示（进入OVERSCROLLING，随后回弹）；手指拖动时结束越界状态。
	 * 刷新中或未开启越界下拉时不处理。
	 */
	static void overScrollBy(SimpleVerticalPullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
			boolean isTouchEvent) {
		if (!view.isPullToRefreshOverScrollEnabled() || view.isRefreshing()) {
			return;
		}
		if (isTouchEvent) {
			if (view.getState() == SimpleVerticalPullToRefreshBase.State.OVERSCROLLING) {
				view.setState(SimpleVerticalPullToRefreshBase.State.RESET);
			}
			return;
		}
		// A negative sum means the fling has passed the top: scrollY 0 with deltaY -30 gives -30,
		// which enters OVERSCROLLING and scrolls the header to -30.
		int newScrollValue = deltaY + scrollY;
		if (newScrollValue < 0 && view.getMode().showHeaderLoadingLayout()) {
			// The state changes only when the fling starts exactly at the top.
			if (scrollY == 0) {
				view.setState(SimpleVerticalPullToRefreshBase.State.OVERSCROLLING);
			}
			view.setHeaderScroll(newScrollValue);
		}
	}

	/** 视图未关闭越界滚动时为true */
	static boolean isAndroidOverScrollEnabled(View view) {
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}
}
