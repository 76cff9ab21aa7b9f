/*
 * Runnable that shows the survey ratings, then replaces the hint text with the response's
 * tipMessage when that field is present and non-empty.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TipMessageRunnable implements Runnable {
	final EvaluateActivity activity;
	final JSONObjectProxy proxy;

	TipMessageRunnable(EvaluateActivity activity, JSONObjectProxy proxy) {
		this.activity = activity;
		this.proxy = proxy;
	}

	public final void run() {
		activity.showSurveyRatings();
		// A missing key yields the empty default, which leaves the current hint text in place.
		final String tipMessage = proxy.optString("tipMessage", "");
		if (!TextUtils.isEmpty(tipMessage)) {
			activity.hintText.setText(tipMessage);
		}
	}
}
