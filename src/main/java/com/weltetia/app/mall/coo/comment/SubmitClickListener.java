package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * Clicks of the edit page: the title's submit text sends the survey first when one is shown and
 * then the evaluation; the community row toggles the sync like its button; the gift-rule image
 * opens the rule drawer. Nothing is sent while pictures are still uploading. On the again page the
 * title's submit text sends the appended evaluation.
 */
final class SubmitClickListener implements View.OnClickListener {
	final EvaluateEditActivity activity;
	final EvaluateEditAgainActivity againActivity;

	SubmitClickListener(EvaluateEditActivity activity) {
		this.activity = activity;
		this.againActivity = null;
	}

	SubmitClickListener(EvaluateEditAgainActivity againActivity) {
		this.activity = null;
		this.againActivity = againActivity;
	}

	@Override
	public void onClick(View v) {
		if (againActivity != null) {
			againActivity.submitAgain();
			return;
		}
		switch (v.getId()) {
		case R.id.common_title_tight_textView:
			if (activity.uploading) {
				return;
			}
			if (activity.isPublish == 0 && !activity.surveyList.isEmpty()) {
				activity.submitSurvey3(activity.mProductId, activity.orderId,
						String.valueOf(activity.ratingBar.getProgress()), String.valueOf(activity.jingBeanWordCount));
			} else {
				activity.submit();
			}
			break;
		case R.id.evaluate_tostory:
			activity.new SyncStoryClickListener().onClick(v);
			break;
		case R.id.coo_gift_rule:
			activity.mDrawerLayout.openDrawer(activity.giftDrawerLayout);
			break;
		default:
			break;
		}
	}
}
