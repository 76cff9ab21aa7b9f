/*
 * Handles the cancel_icon button of CancelConcernDialog the same way as the back button, except
 * that its posted ConfirmDismissRunnable reports onConfirm rather than onCancel after dismissing.
 */
package com.weltetia.common.sample.jshop.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;

final class CancelClickListener implements View.OnClickListener
{
	final CancelConcernDialog dialog;

	final View view;

	final DialogActionListener callback;

	CancelClickListener(CancelConcernDialog cancelConcernDialog,
			View transparentView, DialogActionListener dialogActionListener)
	{
		dialog = cancelConcernDialog;
		view = transparentView;
		callback = dialogActionListener;
	}

	@Override
	public final void onClick(View view)
	{
		final Animation _OutBottomAnimation = AnimationUtils.loadAnimation(
				dialog.mActivity, R.anim.jshop_out_from_bottom);
		this.view.startAnimation(_OutBottomAnimation);
		// Posted with 300, the same value the back and outside-touch listeners use, so all three
		// exits behave alike.
		dialog.mActivity.post(new ConfirmDismissRunnable(this), 300);
	}
}
