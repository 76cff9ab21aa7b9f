/*
 * Touch handler shared by the scroll view and the service comment box; touching the scroll view
 * hides the soft keyboard.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.R;

final class ScrollTouchListener implements View.OnTouchListener {
	final EvaluateActivity activity;

	ScrollTouchListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent e) {
		switch (view.getId()) {
			case R.id.scrollView:
				if (view.getId() != R.id.evaluate_service_comment) {
					activity.hideSoftInput();
				}
				break;
			case R.id.evaluate_service_comment:
				// While a finger is down or moving on the comment box, the parent scroll view may
				// not intercept, so the box scrolls itself; ACTION_UP releases this.
				if (e.getAction() == MotionEvent.ACTION_UP) {
					activity.contentScrollView.requestDisallowInterceptTouchEvent(false);
				} else {
					activity.contentScrollView.requestDisallowInterceptTouchEvent(true);
				}
				break;
		}
		// Returns false so each view still handles the event itself.
		return false;
	}
}
