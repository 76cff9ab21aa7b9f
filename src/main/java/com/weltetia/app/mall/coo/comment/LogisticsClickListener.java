/*
 * Click handler that submits the logistics survey through submitSurvey2, the same call the fail
 * dialog's logistics retry makes.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class LogisticsClickListener implements View.OnClickListener {
	final EvaluateActivity activity;

	LogisticsClickListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.submitSurvey2();
	}
}
