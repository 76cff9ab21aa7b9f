/*
 * Carries the response that ServerResponseListener.onEnd captured, so showCommentRule can later
 * run with that JSON from the activity's posted queue.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ServerResponseRunnable implements Runnable {
	final ServerResponseListener listener;
	final JSONObjectProxy proxy;

	ServerResponseRunnable(ServerResponseListener listener, JSONObjectProxy proxy) {
		this.listener = listener;
		this.proxy = proxy;
	}

	/**
	 * Runs the posted showCommentRule with the captured response.
	 */
	public final void run() {
		EvaluateActivity.showCommentRule(listener.activity, proxy);
	}
}
