/*
 * Click handler for the dialog's back text: it slides the items panel out with the exit animation,
 * then posts a BackDismissRunnable built from this listener to the dialog's activity, passing 300
 * alongside it.
 */
package com.weltetia.common.sample.jshop.utils;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;

class BackClickListener implements View.OnClickListener {
	final CancelConcernDialog this$0;
	final View val$itemsView;
	final DialogCallback val$callback;

	BackClickListener(CancelConcernDialog this$0, View itemsView, DialogCallback callback) {
		this.this$0 = this$0;
		this.val$itemsView = itemsView;
		this.val$callback = callback;
	}

	@Override
	public void onClick(View arg0) {
		val$itemsView.startAnimation(AnimationUtils.loadAnimation(this.this$0.activity, R.anim.jshop_out_from_bottom));
		this.this$0.activity.post(new BackDismissRunnable(this), 300);
	}
}
