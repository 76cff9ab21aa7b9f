/*
 * Runs after a successful publish: it toasts success, hides the service layout and hint, shows the
 * leave-comment image text, and clears the install answers and text.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

final class PublishSuccessRunnable implements Runnable {
	final SaveResultListener listener;

	PublishSuccessRunnable(SaveResultListener listener) {
		this.listener = listener;
	}

	public final void run() {
		ToastUtils.shortToast("发表成功");
		listener.activity.serviceLayout.setVisibility(View.GONE);
		listener.activity.hintTextView.setVisibility(View.GONE);
		listener.activity.leaveCommentImageText.setVisibility(View.VISIBLE);
		if (listener.activity.installAnswers != null) {
			listener.activity.installAnswers.clear();
		}
		// Set to empty rather than null, and the edit box is then filled from it, so the field and
		// the box agree.
		listener.activity.installContent = "";
		if (null != listener.activity.commentEdit)
		listener.activity.commentEdit.setText(listener.activity.installContent);
		EvaluateActivity.setNoServiceComment(listener.activity, true);
		// The activity closes only when it was opened from the evaluate center and the service
		// part is already finished.
		if (listener.activity.fromEvaluateCenter && listener.activity.serviceFinished) {
			listener.activity.finish();
		}
	}
}
