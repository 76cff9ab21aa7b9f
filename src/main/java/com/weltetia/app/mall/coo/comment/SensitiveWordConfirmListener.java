package com.weltetia.app.mall.coo.comment;

import android.view.View;

/**
 * Confirms the sensitive-word notice: the flagged words in the text and in the picture
 * descriptions are masked, so the user can edit and submit again.
 */
final class SensitiveWordConfirmListener implements View.OnClickListener {
	final EvaluateEditActivity activity;

	SensitiveWordConfirmListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sensitiveWordDialog.dismiss();
		activity.maskShieldedContent();
		activity.maskShieldedImageComments();
	}
}
