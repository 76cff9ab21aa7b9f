/*
 * Updates the feedback text counter, warns once as the text nears 500 characters, and enables
 * submit only when there is text and the activity's horizontal adapter has a non-empty selected
 * item.
 */
package com.weltetia.app.mall.more;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ToastUtils2;
import com.weltetia.jdsdk.JdSdk;

/*
 * 意见反馈页反馈内容输入栏文本改变事件监听
 */
class FeedbackTextWatcher implements TextWatcher {
	final FeedbackActivity feedbackActivity;
	FeedbackTextWatcher(FeedbackActivity activity) {
		this.feedbackActivity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start,int before, int count)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,int count, int after)
	{
	}

	/**
	 * 当编辑框文本内容发生变化后，更新字数提示和提交按钮状态
	 */
	@Override
	public void afterTextChanged( Editable s)
	{
		int length = s.toString().length();
		// 设置输入文字数量信息
		feedbackActivity.controlText.setText(length + "/500");
		/**
		 * 判断是否即将达到字数上限
		 */
		if (length < 480) {
			feedbackActivity.loadingFlag = true;
		}
		if (length >= 480) {
			//即将达到字数上限，弹出提示
			if (feedbackActivity.loadingFlag) {
				ToastUtils2.showCustomToast(
						JdSdk.getInstance().getApplication(),
						"即将到达字数上限",
						16, 
						0, 
						0, 
						R.layout.feedback_view_toast);
				feedbackActivity.loadingFlag = false;
			}
		}
		/**
		 * 控制提交按钮状态
		 */
		String imgDraw = feedbackActivity.horizontalAdapter.getSelectedItem();
		if (length > 0 && !TextUtils.isEmpty(imgDraw)) {
			feedbackActivity.setSubmitEnabled(true);
		} else {
			feedbackActivity.setSubmitEnabled(false);
		}
	}
}
