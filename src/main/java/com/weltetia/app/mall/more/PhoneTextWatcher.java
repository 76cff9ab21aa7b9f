/*
 * Only the after-change callback acts: each edit re-runs canSubmit and passes its answer to
 * setSubmitEnabled, so the button follows every change, including clearing the field.
 */
package com.weltetia.app.mall.more;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 意见反馈页联系电话输入栏文本改变事件监听：电话是选填项，改动后按内容与所选问题重新判断提交按钮状态
 */
final class PhoneTextWatcher implements TextWatcher {
	final FeedbackActivity feedbackActivity;

	PhoneTextWatcher(FeedbackActivity activity) {
		this.feedbackActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		feedbackActivity.setSubmitEnabled(feedbackActivity.canSubmit());
	}
}
