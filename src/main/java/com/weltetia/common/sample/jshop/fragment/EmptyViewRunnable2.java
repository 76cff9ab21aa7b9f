/*
 * Runnable posted when a load comes back empty: on page zero or less it hides the list, shows the
 * scroll view and calls showEmptyView; later pages are left alone.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class EmptyViewRunnable2 implements Runnable
{
	final NewFragmentListLoader	loader;

	EmptyViewRunnable2(NewFragmentListLoader f)
	{
		loader = f;
	}

	@Override
	public final void run()
	{
		if (loader.getPageNum().intValue() <= 0)
		{
			loader.fragment.mListView.setVisibility(View.GONE);
			loader.fragment.scrollView.setVisibility(View.VISIBLE);
			loader.fragment.showEmptyView();
		}
	}
}
