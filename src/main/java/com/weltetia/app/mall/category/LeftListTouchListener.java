/*
 * Intercepts only ACTION_DOWN (action 0) on the left list: it calls handleTouchDown and returns
 * true, consuming that event, while every other action returns false and passes through.
 */
package com.weltetia.app.mall.category;

import android.view.MotionEvent;
import android.view.View;

final class LeftListTouchListener implements View.OnTouchListener {
	final JDNewCategoryFragment fragment;

	LeftListTouchListener(JDNewCategoryFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean onTouch(View view, MotionEvent motionEvent) {
		int i = motionEvent.getAction();
		boolean flag = false;
		if (i == 0) {
			flag = true;
			fragment.handleTouchDown();
		}
		return flag;
	}
}
