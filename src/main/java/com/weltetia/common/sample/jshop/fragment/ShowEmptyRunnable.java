package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ShowEmptyRunnable implements Runnable {
	final ShopDynamicPageLoader holder;

	ShowEmptyRunnable(ShopDynamicPageLoader loader)
	{
		this.holder = loader;
	}
	@Override
	public final void run()
	{
		// The list and shop info hide and the no-data view shows.
		holder.dynamicFragment.mListView.setVisibility(View.GONE);
		holder.dynamicFragment.shopInfoLayout.setVisibility(View.GONE);
		holder.dynamicFragment.emptyView.setVisibility(View.VISIBLE);
		holder.dynamicFragment.showNetError();
	}
}
