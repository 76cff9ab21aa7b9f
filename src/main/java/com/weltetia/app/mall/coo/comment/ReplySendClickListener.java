/*
 * Records an analytics event for the send button, then submits the reply.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReplySendClickListener implements View.OnClickListener {

	final EvaluateDetailActivity activity;

	ReplySendClickListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JDMtaUtils.onClick(activity, "CommentsShare_Replysend", EvaluateDetailActivity.class.getName());
		activity.submitReply();
	}
}
