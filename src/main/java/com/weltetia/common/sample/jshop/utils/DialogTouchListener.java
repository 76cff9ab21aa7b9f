/*
 * Touch handler on the dialog's background container: every touch event plays the exit animation
 * and posts DismissDialogRunnable with 300. It returns true, which consumes the event so it goes
 * no further.
 */
package com.weltetia.common.sample.jshop.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;

class DialogTouchListener implements android.view.View.OnTouchListener {
	final CancelConcernDialog this$0;
	final View val$itemsView;

	DialogTouchListener(CancelConcernDialog this$0, View itemsView) {
		this.this$0 = this$0;
		this.val$itemsView = itemsView;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		val$itemsView.startAnimation(AnimationUtils.loadAnimation(this.this$0.activity, R.anim.jshop_out_from_bottom));
		this.this$0.activity.post(new DismissDialogRunnable(this), 300);
		return true;
	}
}
