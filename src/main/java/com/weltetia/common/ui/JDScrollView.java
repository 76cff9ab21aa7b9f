/*
 * ScrollView that reports each change of scroll offset to one optional listener, passing itself
 * along so a single listener can tell several views apart.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class JDScrollView extends ScrollView {

	public interface OnJDScrollListener {
		void onScrollChanged(JDScrollView scrollView, int x, int y, int oldX, int oldY);
	}

	private OnJDScrollListener listener;

	public JDScrollView(Context context) {
		super(context);
	}

	public JDScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier listener; null stops the reporting.
	 */
	public void setOnJDScrollListener(OnJDScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		// The superclass runs first, then the listener receives the new and old offsets.
		super.onScrollChanged(x, y, oldX, oldY);
		if (listener != null) {
			listener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}
}
