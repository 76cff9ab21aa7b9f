/*
 * A RelativeLayout that stores the touch x on press during the interception pass and logs the
 * signed horizontal distance on release or cancel. It never changes the interception decision.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.weltetia.corelib.utils.Log;

/**
 * 记录手势按下与松开时的横向坐标差，事件仍交由父类处理
 */
public class TransparentRelativeLayout extends RelativeLayout {
	private int upX;
	private int downX;

	public TransparentRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TransparentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			upX = (int) ev.getX();
			// Signed travel: a press at x=120 released at x=40 gives -80, so a negative value
			// means the finger moved left.
			int index = upX - downX;
			Log.d("TransparentRelativeLayout", index + "");
			Math.abs(index);

		default:
			break;
		}

		// Whatever the action, the result is the parent's own.
		return super.onInterceptTouchEvent(ev);
	}
}
