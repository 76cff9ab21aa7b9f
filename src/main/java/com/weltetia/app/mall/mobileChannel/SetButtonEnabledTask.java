/*
 * Runnable that sets a CommentActivity's send button to the enabled state fixed at construction,
 * so the change can be queued and applied whenever the task runs.
 */
package com.weltetia.app.mall.mobileChannel;

// 设置发送按钮是否可点击
final class SetButtonEnabledTask implements Runnable
{
	// 外部类实例引用
	final CommentActivity	commentActivity;
	final boolean			enabled;

	SetButtonEnabledTask(CommentActivity commentActivity, boolean enabled)
	{
		this.commentActivity = commentActivity;
		this.enabled = enabled;
	}

	@Override
	public void run()
	{
		commentActivity.sendButton.setEnabled(enabled);
	}
}
