/*
 * Passes every scroll callback from a list, unchanged, to the fragment's onScrollListener.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.widget.AbsListView;

final class FragmentScrollListener2 implements AbsListView.OnScrollListener
{
	final JShopMyFragment	fragment;

	FragmentScrollListener2(JShopMyFragment f1)
	{
		fragment = f1;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// The fragment's listener is read on each call, so it can be replaced after this wrapper
		// is attached.
		fragment.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		fragment.onScrollListener.onScrollStateChanged(view, scrollState);
	}
}
