/*
 * LinearLayout that can withhold touches from its children. While isTouchable is false it
 * intercepts every touch event; otherwise it defers to the normal interception logic.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchableLinearLayout extends LinearLayout {

	private boolean isTouchable = true;

	public TouchableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchableLinearLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!isTouchable) {
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}
}
