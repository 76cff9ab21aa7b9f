package com.weltetia.common.sample.jshop.fragment;

final class ShowEmptyRunnable implements Runnable {
	final ShopDynamicPageLoader holder;

	ShowEmptyRunnable(ShopDynamicPageLoader paramDynamicPageLoader)
	{
		this.holder = paramDynamicPageLoader;
	}
	@Override
	public final void run()
	{
		// 8 is View.GONE and 0 is View.VISIBLE, so the list and shop info hide and the no-data
		// view shows.
		holder.dynamicFragment.mListView.setVisibility(8);
		holder.dynamicFragment.shopInfoLayout.setVisibility(8);
		holder.dynamicFragment.emptyView.setVisibility(0);
		holder.dynamicFragment.showNetError();
	}
}
