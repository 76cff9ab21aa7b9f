/*
 * Runnable that applies a visibility value fixed at construction, such as View.INVISIBLE, to a
 * CommentActivity's progress bar when it is run.
 */
package com.weltetia.app.mall.mobileChannel;

// 设置加载状态控件的可见性
final class SetVisibilityTask implements Runnable
{
	// 外部类实例引用
	final CommentActivity	commentActivity;
	final int				visibility;

	SetVisibilityTask(CommentActivity commentActivity, int visibility)
	{
		this.commentActivity = commentActivity;
		this.visibility = visibility;
	}

	@Override
	public void run()
	{
		commentActivity.progressBar.setVisibility(visibility);
	}
}
