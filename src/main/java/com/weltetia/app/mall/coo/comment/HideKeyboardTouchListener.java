package com.weltetia.app.mall.coo.comment;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener implements View.OnTouchListener {

	final Activity activity;

	HideKeyboardTouchListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	HideKeyboardTouchListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	HideKeyboardTouchListener(EvaluateEditAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (activity instanceof EvaluateDetailActivity) {
			((EvaluateDetailActivity) activity).setReplyTarget(null, null);
		}

		// Returns false so the touch still reaches the view. Every touch hides the keyboard and,
		// on the detail page, clears the reply target.
		return false;
	}
}
