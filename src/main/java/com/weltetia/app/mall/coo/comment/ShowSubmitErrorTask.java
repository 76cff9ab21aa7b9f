package com.weltetia.app.mall.coo.comment;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Outcome of the survey step before an evaluation is sent. Type 1 (survey saved) goes on to submit
 * the evaluation; type 0 asks for the missing ratings, or reports the failed request when every
 * question was answered.
 */
final class ShowSubmitErrorTask implements Runnable {
	final EvaluateEditActivity activity;
	final int errorType;
	final String orderId;
	final String score;
	final String point;

	ShowSubmitErrorTask(EvaluateEditActivity activity, int errorType, String orderId, String score, String point) {
		this.activity = activity;
		this.errorType = errorType;
		this.orderId = orderId;
		this.score = score;
		this.point = point;
	}

	@Override
	public void run() {
		if (errorType == 1) {
			activity.submit();
		} else if (activity.answers.size() != activity.surveyList.size()) {
			ToastUtils.shortToast(activity, "请完成所有评分");
		} else {
			ToastUtils.shortToast(activity, "提交失败");
		}
	}
}
