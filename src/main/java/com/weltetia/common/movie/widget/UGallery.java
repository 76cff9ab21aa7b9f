/*
 * A Gallery that turns every fling into a single d-pad key step instead of a free scroll.
 */
package com.weltetia.common.movie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class UGallery extends Gallery {

	public UGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return (e2.getX() > e1.getX());
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int keyCode;
		// A fling ending to the right of its start acts as a left press (previous item); equal or
		// leftward X acts as a right press.
		if (isFlingRight(e1, e2))
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		else
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		// Velocity is ignored and onKeyDown gets a null event; returning true without calling
		// super stops Gallery's own fling scroll.
		this.onKeyDown(keyCode, null);
		return true;
	}

}
