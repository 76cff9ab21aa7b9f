package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.callback.UploadCallback;
import com.weltetia.app.mall.coo.comment.mode.UploadImage;

import java.util.List;

/**
 * After the pictures are uploaded the evaluation is published with their addresses; sync to the
 * community is sent as "1" only while the user has it checked. A failed upload re-enables the
 * inputs and offers to retry or save.
 */
final class SubmitUploadCallback implements UploadCallback {
	final EvaluateEditActivity activity;
	final int score;
	final String content;
	final boolean anonymous;

	SubmitUploadCallback(EvaluateEditActivity activity, int score, String content, boolean anonymous) {
		this.activity = activity;
		this.score = score;
		this.content = content;
		this.anonymous = anonymous;
	}

	@Override
	public void onUploadComplete(final List<UploadImage> images) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.uploadImages = images;
				activity.publishComment(activity.orderId, activity.mProductId, String.valueOf(score), content, anonymous,
						images, activity.isChecked ? "1" : "0");
			}
		});
	}

	@Override
	public void onUploadFailed() {
		activity.post(new Runnable() {
			@Override
			public void run() {
				if (activity.mIsDestroy) {
					return;
				}
				activity.enableInputs();
				activity.showSendFailDialog();
			}
		});
	}
}
