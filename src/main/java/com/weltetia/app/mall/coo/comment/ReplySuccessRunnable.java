package com.weltetia.app.mall.coo.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.app.mall.R;

final class ReplySuccessRunnable implements Runnable {

	final ReplySubmitListener parent;

	ReplySuccessRunnable(ReplySubmitListener parentRunnable) {
		this.parent = parentRunnable;
	}

	@Override
	public void run() {
		parent.activity.replyTimes++;
		// update comment info
		
		if (parent.activity.replyPage != null) {
			// Shows the count plus one for the reply just sent. It reads replyPage first, then
			// commentDetail, then commentInfo.replyTotal.
			parent.activity.replyCountView.setText(parent.activity.getString(R.string.coo_reply_count,
			                                                                 parent.activity.replyPage.replyCount + 1));
		} else {
			if(parent.activity.commentDetail != null){
				parent.activity.replyCountView.setText(parent.activity.getString(R.string.coo_reply_count,
						parent.activity.commentDetail.replyCount + 1));
			}else{
				parent.activity.replyCountView.setText(parent.activity.getString(R.string.coo_reply_count,
						parent.activity.commentInfo.replyTotal + 1));
			}
			
		}

		// clear reply target
		EvaluateDetailActivity.setReplyTarget(parent.activity, null, null);

		// hide input
		InputMethodManager imm = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first; the reply reload is then posted with a delay of 500
		// through HideInputRunnable.
		imm.hideSoftInputFromWindow(parent.activity.replyInput.getWindowToken(), 0);

		// reload replies
		parent.activity.post(new HideInputRunnable(this), 500);
	}
}
