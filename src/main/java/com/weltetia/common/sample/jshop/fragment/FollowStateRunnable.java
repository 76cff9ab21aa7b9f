/*
 * Applies the loaded follow state to the dynamic fragment only once. It copies
 * shopConcernEntity.isFollowed into isConcerned and picks the matching concern-button background.
 * The dataLoaded flag makes any later run a no-op.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.R;

final class FollowStateRunnable implements Runnable {
	final ShopDynamicPageLoader holder;

	FollowStateRunnable(ShopDynamicPageLoader loader)
	{
		this.holder = loader;
	}
	@Override
	public final void run()
	{
		if (!holder.dynamicFragment.dataLoaded)
		{
			// The flag is set before the state is applied, so a second posted instance finds it
			// true and skips everything.
			holder.dynamicFragment.dataLoaded = true;
			holder.dynamicFragment.isConcerned = holder.dynamicFragment.shopConcernEntity.isFollowed;
			if (holder.dynamicFragment.shopConcernEntity.isFollowed)
				holder.dynamicFragment.concernButton.setBackgroundResource(R.drawable.jshop_faverite_concern_yes_selector);
			else
				holder.dynamicFragment.concernButton.setBackgroundResource(R.drawable.jshop_faverite_concern_no_selector);
		}
	}
}
