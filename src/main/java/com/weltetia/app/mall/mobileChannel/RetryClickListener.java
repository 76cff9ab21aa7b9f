/*
 * Handles a retry click: with a JDMobileChannel it reloads channel data, otherwise it clears the
 * CommentActivity's captcha flags and requests a captcha.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final CommentActivity activity;
	final JDMobileChannel channel;

	RetryClickListener(CommentActivity commentActivity) {
		activity = commentActivity;
		channel = null;
	}

	/**
	 * The channel's empty page: retry loads the channel again.
	 */
	RetryClickListener(JDMobileChannel channel) {
		activity = null;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		// Each constructor sets exactly one of the two fields, so this check picks the owner.
		if (channel != null) {
			channel.loadChannelData(false);
			return;
		}
		// Both flags are cleared before requestCaptcha so it runs from the unchecked, not-retrying
		// state.
		activity.captchaChecked = false;
		activity.captchaRetrying = false;
		activity.requestCaptcha();
	}
}
