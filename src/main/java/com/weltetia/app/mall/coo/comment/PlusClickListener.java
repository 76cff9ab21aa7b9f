package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;

/**
 * A PLUS / trial label (the author's or a replier's) opens the address the evaluation carries for
 * it; labels without an address do nothing.
 */
final class PlusClickListener implements View.OnClickListener {
	final EvaluateDetailActivity activity;

	PlusClickListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.comment != null && !TextUtils.isEmpty(activity.comment.plusAddress)) {
			CommonBridge.goToMWithUrl(activity, activity.comment.plusAddress);
		}
	}
}
