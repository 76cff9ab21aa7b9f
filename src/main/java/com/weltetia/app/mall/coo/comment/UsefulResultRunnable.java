/*
 * Applies a praise result: 0 increments and shows the count, 1 marks it already praised, other
 * codes show a failure toast.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class UsefulResultRunnable implements Runnable {

	final UsefulClickListener outer;
	final int result;

	UsefulResultRunnable(UsefulClickListener listener, int result) {
		this.outer = listener;
		this.result = result;
	}

	@Override
	public void run() {
		if (result == 0) {
			outer.activity.comment.praiseCnt++;
			outer.activity.likeText.setText(String.valueOf(outer.activity.comment.praiseCnt));
			// Both 0 and 1 disable further praise, so LikeClickListener then answers with the
			// duplicate toast.
			outer.activity.comment.canPraise = false;
			outer.activity.updatePraiseBackground();
		} else if (result == 1) {
			outer.activity.comment.canPraise = false;
			outer.activity.updatePraiseBackground();
			ToastUtils.showToast(outer.activity.getString(R.string.coo_clickuseful_duplicate));
		} else {
			ToastUtils.showToast(outer.activity.getString(R.string.coo_clickuseful_failed));
		}
	}
}
