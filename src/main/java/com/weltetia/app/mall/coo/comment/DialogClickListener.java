/*
 * Click handler for the fail dialog: it dismisses the dialog, then uses its tag to either reopen
 * the install survey or resubmit the logistics survey.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {
	final EvaluateActivity activity;
	final String tag;

	DialogClickListener(EvaluateActivity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	public final void onClick(View v) {
        	activity.failDialog.dismiss();
		// Any other tag only dismisses the dialog.
		if (tag.equals("install_survey_info")) {
			EvaluateActivity.openInstallSurvey(activity);
		} else if (tag.equals("survey_info_logistics")) {
			activity.submitSurvey2();
		}
	}
}
