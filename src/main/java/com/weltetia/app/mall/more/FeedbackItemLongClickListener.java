/*
 * Consumes long presses on feedback list items by returning true, so the long press counts as
 * handled and nothing else is done for it.
 */
package com.weltetia.app.mall.more;

import android.view.View;
import android.widget.AdapterView;

class FeedbackItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final FeedbackActivity feedbackActivity;
	FeedbackItemLongClickListener(FeedbackActivity activity) {
		this.feedbackActivity = activity;
	}

	/**
	 * 长按条目时消费事件，不做其他处理
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id){
		return true;
	}
}
