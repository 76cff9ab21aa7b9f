/*
 * A RecyclerView that never over-scrolls and, on each touch event, records whether item 0 is fully
 * visible, which callers read with isFirstItemAtTop.
 */
package com.weltetia.common.channel.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 分类列表
 */
public class CategoryListView extends RecyclerView {

	private boolean firstItemAtTop;

	/**
	 * 获取第一个item是否显示到顶部了
	 */
	public boolean isFirstItemAtTop() {
		return firstItemAtTop;
	}
	public CategoryListView(Context context) {
		this(context, null);
	}

	public CategoryListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CategoryListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void setOverScrollMode(int mode) {
		// The requested mode is ignored, and every call sets OVER_SCROLL_NEVER.
		super.setOverScrollMode(OVER_SCROLL_NEVER);
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (getLayoutManager() == null) {
			firstItemAtTop = true;
		} else {
			// Requires a LinearLayoutManager; any other manager fails the cast. The flag changes
			// only on touch, so programmatic scrolls leave it unchanged.
			firstItemAtTop = ((LinearLayoutManager)getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
		}

		return super.onTouchEvent(ev);
	}
}
