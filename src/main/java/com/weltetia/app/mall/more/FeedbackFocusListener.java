/*
 * Mirrors the focus state of the watched feedback view into the activity's loadedFlag: true while
 * focused, false once focus leaves.
 */
package com.weltetia.app.mall.more;

import android.view.View;

/**
 * 反馈页焦点监听
 */
class FeedbackFocusListener implements View.OnFocusChangeListener
{
	final FeedbackActivity feedbackActivity;
	FeedbackFocusListener(FeedbackActivity activity) {
		this.feedbackActivity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		/**
		 * 每次焦点变化更改标记
		 */
		feedbackActivity.loadedFlag = hasFocus;
	}
};
