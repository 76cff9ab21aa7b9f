package com.weltetia.common.sample.jshop;

import android.view.View;

/**
 * The member page's retry button asks for the member information again.
 */
final class MemberRetryClickListener implements View.OnClickListener {
	final MemberErrorRunnable owner;

	MemberRetryClickListener(MemberErrorRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.listener.activity.initData();
	}
}
