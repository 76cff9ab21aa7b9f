package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.R;

final class FollowIconRunnable implements Runnable {
	final FollowResultCallback2 parent;

	FollowIconRunnable(FollowResultCallback2 callback)
	{
		this.parent = callback;
	}
	@Override
	public final void run()
	{
		// Keeps the icon background and fragment.isConcerned in step. Both are set from
		// parent.isFollowed.
		if (parent.isFollowed)
		{
			parent.icon.setBackgroundResource(R.drawable.jshop_faverite_concern_yes_selector);
			parent.fragment.isConcerned = true;
		}
		else
		{
			parent.icon.setBackgroundResource(R.drawable.jshop_faverite_concern_no_selector);
			parent.fragment.isConcerned = false;
		}
	}
}
