/*
 * TextView that always reports itself as focused, so its marquee scrolling keeps running without
 * real focus.
 */
package com.weltetia.common.phonecharge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *  跑马灯
 *
 */
public class MarqueeText extends TextView {

	private boolean scrollEnabled = false; // 滚是否开启
	 private boolean scrollPaused = false; // 判断是否滚动了

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/*
	 * 始终返回 true，让跑马灯在没有获得焦点时也滚动
	 */
	@Override
	public boolean isFocused() {
		// Returning true without asking the parent class also affects any other code that checks
		// focus on this view.
		return true;
	}
}
