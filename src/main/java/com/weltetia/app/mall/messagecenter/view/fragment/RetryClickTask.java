/*
 * Runs only the fragment's loadMessages. The error page itself is not hidden by this task.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

/**
 * 网络错误页点击重试：重新拉取消息盒子。
 */
class RetryClickTask implements Runnable {
	final MessageFragment fragment;

	RetryClickTask(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadMessages();
	}
}
