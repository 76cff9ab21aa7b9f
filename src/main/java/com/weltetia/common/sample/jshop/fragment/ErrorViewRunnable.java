package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ErrorViewRunnable implements Runnable
{
	final NewFragmentListLoader	loader;

	ErrorViewRunnable(NewFragmentListLoader f)
	{
		loader = f;
	}

	@Override
	public final void run()
	{
		// Acts only while the page number is zero or less; failures on later pages leave the list
		// showing.
		if (loader.getPageNum().intValue() <= 0)
		{
			loader.fragment.mListView.setVisibility(View.GONE);
			loader.fragment.scrollView.setVisibility(View.VISIBLE);
			loader.fragment.showNetError();
		}
	}
}
