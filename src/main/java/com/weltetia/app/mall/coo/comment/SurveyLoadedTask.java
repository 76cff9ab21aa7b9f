package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Shows the survey rows; the reply's tipMessage, when present, replaces the hint above them.
 */
final class SurveyLoadedTask implements Runnable {
	final EvaluateEditActivity activity;
	final JSONObjectProxy proxy;

	SurveyLoadedTask(EvaluateEditActivity activity, JSONObjectProxy proxy) {
		this.activity = activity;
		this.proxy = proxy;
	}

	@Override
	public void run() {
		activity.showSurveyViews();
		String tipMessage = proxy.optString("tipMessage", "");
		if (!TextUtils.isEmpty(tipMessage) && activity.hintText != null) {
			activity.hintText.setText(tipMessage);
		}
	}
}
