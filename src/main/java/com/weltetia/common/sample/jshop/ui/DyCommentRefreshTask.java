/*
 * Runnable posted after a pull-to-refresh. If the host is a JShopDynamicDetailActivity, it calls
 * refreshDynamic; it then sets the comment view's mState to 0 and calls update.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;

final class DyCommentRefreshTask implements Runnable
{
	final DyCommentXListListener outer;

	DyCommentRefreshTask(DyCommentXListListener outer)
	{
		this.outer = outer;
	}

	@Override
	public final void run()
	{
		if ((this.outer.dyCommentView.mActivity instanceof JShopDynamicDetailActivity))
			((JShopDynamicDetailActivity)this.outer.dyCommentView.mActivity).refreshDynamic();
		this.outer.dyCommentView.mState = 0;
		this.outer.dyCommentView.update();
	}
}
