/*
 * Calls gotoTop on the stored fragment. Because it casts to JShopHomeEmbedFragment, any other
 * fragment type throws ClassCastException when this runs.
 */
package com.weltetia.common.sample.jshop;

import android.support.v4.app.Fragment;

import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;

final class ScrollToTopRunnable2 implements Runnable
{
	final JshopMainShopActivity activity;
	final Fragment fragment;

	ScrollToTopRunnable2(JshopMainShopActivity activity,
			Fragment fragment)
	{
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		((JShopHomeEmbedFragment) this.fragment).gotoTop();
	}
}
