/*
 * A ScrollView that passes each scroll-position change to up to two optional listeners. One gets
 * the new and previous horizontal and vertical offsets, and the other gets only the new vertical
 * offset. Each setter replaces its listener, and passing null turns it off.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class JdScrollView extends ScrollView {
	public void setScrollChangedListener(OnScrollChangedListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 滚动监听器
	 */
	private OnScrollChangedListener scrollListener;

	private ScrollListener onScrollListener;

	public void setOnScrollListener(ScrollListener listener) {
		this.onScrollListener = listener;
	}

	public JdScrollView(Context context) {
		super(context);
	}

	public JdScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JdScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass runs first. Each listener is checked on its own, so either one, both or
		// neither may be set.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(l, t, oldl, oldt);
		}
		if (onScrollListener != null) {
			// t is the new vertical offset in pixels from the top of the content, so 0 means
			// scrolled fully up.
			onScrollListener.onScrolled(t);
		}
	}

	/**
	 * 用于监听滚动位置的改变
	 */
	public interface OnScrollChangedListener {
		public void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	/**
	 * 只关心纵向滚动位置
	 */
	public interface ScrollListener {
		public void onScrolled(int currentY);
	}
}
