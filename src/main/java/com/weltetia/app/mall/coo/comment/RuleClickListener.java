package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The rule button of the evaluate center opens the rule page whose address came with the tab
 * counts; before it arrives the click does nothing.
 */
final class RuleClickListener implements View.OnClickListener {
	final EvaluateCenterActivity activity;

	RuleClickListener(EvaluateCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.commentRuleUrl)) {
			JDMtaUtils.onClick(activity, "CommentsShare_Explain", EvaluateCenterActivity.class.getName());
			CommonBridge.goToMWithUrl(activity, activity.commentRuleUrl);
		}
	}
}
