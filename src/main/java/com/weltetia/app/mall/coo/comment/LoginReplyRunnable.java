package com.weltetia.app.mall.coo.comment;

/**
 * Sends the typed reply once the user has logged in.
 */
final class LoginReplyRunnable implements Runnable {
	final EvaluateDetailActivity activity;
	final String replyData;

	LoginReplyRunnable(EvaluateDetailActivity activity, String replyData) {
		this.activity = activity;
		this.replyData = replyData;
	}

	@Override
	public void run() {
		activity.sendReply(replyData);
	}
}
