/*
 * Passed as a ResultCallback for a follow or unfollow request. On a result it posts a
 * FollowIconRunnable, which sets the icon and the fragment's isConcerned flag. onError does
 * nothing, so a failed request leaves both unchanged.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.ImageView;

import com.weltetia.common.sample.jshop.util.ResultCallback;

final class FollowResultCallback2 implements ResultCallback {
	final JShopIndependentDynamicFragment fragment;
	/**
	 * This is the state captured at construction, and it is what FollowIconRunnable applies. The
	 * boolean given to onResult is not consulted.
	 */
	final boolean isFollowed;
	final ImageView icon;

	FollowResultCallback2(JShopIndependentDynamicFragment fragment, boolean isFollowed, ImageView icon)
	{
		this.fragment = fragment;
		this.isFollowed = isFollowed;
		this.icon = icon;
	}
	@Override
	public final void onError()
	{
	}
	@Override
	public final void onResult(boolean result)
	{
		fragment.post(new FollowIconRunnable(this));
	}
}
