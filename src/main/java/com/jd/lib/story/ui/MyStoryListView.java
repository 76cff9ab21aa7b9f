/*
 * XListView that remembers its spacer header and, on every scroll change, reports the spacer's top
 * to a StickyScrollManager listener so the floating header can follow. Nothing is reported until
 * both the header and the listener are set.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.story.ui.util.StickyScrollManager;

/**
 * “我的主页”的列表：第一个头部是与浮动头部同高的占位，滚动时把它的位置告诉浮动头部
 */
public class MyStoryListView extends XListView {
	private View mStoryHeader;
	private StickyScrollManager.OnHeadViewScrollerListener mOnHeadViewScrollerListener;

	public MyStoryListView(Context context) {
		super(context);
	}

	public MyStoryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeaderView(View headerView) {
		mStoryHeader = headerView;
		addHeaderView(headerView);
	}

	public void setOnHeadViewScrollerListener(StickyScrollManager.OnHeadViewScrollerListener listener) {
		mOnHeadViewScrollerListener = listener;
	}

	/** 列表每次滚动都会调用（AbsListView 通知滚动监听时） */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnHeadViewScrollerListener != null && mStoryHeader != null) {
			// 占位头部已滚出屏幕时头部只留标签栏
			int top = mStoryHeader.getParent() == this ? mStoryHeader.getTop() : -mStoryHeader.getHeight();
			mOnHeadViewScrollerListener.onHeadViewScroll(top);
		}
	}
}
