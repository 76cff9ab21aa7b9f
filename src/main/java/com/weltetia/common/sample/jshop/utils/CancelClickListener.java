/*
 * Click handler for the dialog's cancel text: it slides the items panel out, then posts a
 * CancelDismissRunnable with 300 to the activity. That runnable's run closes the dialog and calls
 * onConfirm when a callback was given.
 */
package com.weltetia.common.sample.jshop.utils;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;

class CancelClickListener implements View.OnClickListener {
	final CancelConcernDialog this$0;
	final View val$itemsView;
	final DialogCallback val$callback;

	CancelClickListener(CancelConcernDialog this$0, View itemsView, DialogCallback callback) {
		this.this$0 = this$0;
		this.val$itemsView = itemsView;
		this.val$callback = callback;
	}

	@Override
	public void onClick(View arg0) {
		val$itemsView.startAnimation(AnimationUtils.loadAnimation(this.this$0.activity, R.anim.jshop_out_from_bottom));
		this.this$0.activity.post(new CancelDismissRunnable(this), 300);
	}
}
