package com.weltetia.app.mall.mobileChannel;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final CommentActivity activity;

	RetryClickListener(CommentActivity commentActivity) {
		activity = commentActivity;
	}

	@Override
	public void onClick(View v) {
		// Clears both flags before fetching a new captcha image, as handleCaptchaInfo does.
		activity.captchaFetching = false;
		activity.captchaSubmitted = false;
		activity.fetchCaptcha();
	}
}
