/*
 * Runnable that re-enables the callback's view when present, then passes a fixed error message to
 * DynamicListAdapter.access$6400 with flag false.
 */
package com.weltetia.common.sample.jshop.util;

final class ErrorEnableTask implements Runnable {
	ErrorEnableTask(RequestCallback requestcallback) {
		owner = requestcallback;
	}

	@Override
	public final void run() {
		if (owner.view != null) {
			owner.view.setEnabled(true);
		}
		DynamicListAdapter.access$6400(owner.target, "请求异常，请稍后再试", false);
	}

	final RequestCallback owner;
}
