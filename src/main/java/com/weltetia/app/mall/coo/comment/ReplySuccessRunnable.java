/*
 * Runs after a reply is accepted: bumps the shown reply count, clears the reply target, hides the
 * keyboard and schedules a reply reload.
 */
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
		// Counts replies sent during this page session.
		parent.activity.replyTimes++;
		// update comment info
		
		if (parent.activity.replyList != null) {
			// Shows the count plus one for the reply just sent. It reads replyList first, then
			// commentDetail, then comment.replyCnt.
			parent.activity.replyCountText.setText(parent.activity.getString(R.string.coo_reply_count,
			                                                                 parent.activity.replyList.mReplyCount + 1));
		} else {
			// Without a loaded reply list, falls back to the detail's count, then to the comment's
			// replyCnt.
			if(parent.activity.commentDetail != null){
				parent.activity.replyCountText.setText(parent.activity.getString(R.string.coo_reply_count,
						parent.activity.commentDetail.mReplyCount + 1));
			}else{
				parent.activity.replyCountText.setText(parent.activity.getString(R.string.coo_reply_count,
						parent.activity.comment.replyCnt + 1));
			}
			
		}

		// clear reply target
		parent.activity.setReplyTarget(null, null);

		// hide input
		InputMethodManager imm = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the reply box's window token; the reload posted next waits 500 before running.
		imm.hideSoftInputFromWindow(parent.activity.replyEditText.getWindowToken(), 0);

		// reload replies
		parent.activity.post(new HideInputRunnable(this), 500);
	}
}
