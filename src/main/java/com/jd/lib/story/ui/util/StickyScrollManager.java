/*
 * Hands each tab's list a listener that turns its spacer's top into a translationY for the shared
 * header. Only the listener whose index equals the current tab index moves the header.
 */
package com.jd.lib.story.ui.util;

import android.app.Activity;
import android.view.View;

/**
 * “我的主页”浮在两个列表之上的头部：随当前标签页的列表上移，直到只剩标签栏（indicator）贴在顶部。
 */
public class StickyScrollManager {

	/** 列表占位头部的顶边位置变化时回调，top 为它相对列表的位置（滚出去为负） */
	public interface OnHeadViewScrollerListener {
		void onHeadViewScroll(int top);
	}

	private final View mHeaderView;
	private final View mIndicator;
	/**
	 * 0, the first tab, until setTabIndex is called.
	 */
	private int mTabIndex;

	public StickyScrollManager(Activity activity, View headerView, View indicator) {
		mHeaderView = headerView;
		mIndicator = indicator;
	}

	public void setTabIndex(int index) {
		mTabIndex = index;
	}

	/** 第 index 个标签页的列表用的回调；只有当前标签页移动头部 */
	public OnHeadViewScrollerListener getListener(final int index) {
		return new OnHeadViewScrollerListener() {
			@Override
			public void onHeadViewScroll(int top) {
				if (index == mTabIndex) {
					// Example: header 600 and indicator 100 give minTop -500; top -200 stays -200,
					// top -800 becomes -500 and top 50 becomes 0.
					int minTop = mIndicator.getHeight() - mHeaderView.getHeight();
					mHeaderView.setTranslationY(Math.min(0, Math.max(top, minTop)));
				}
			}
		};
	}
}
