/*
 * Scroll listener for the product-list loader that records flings and loads the next page on
 * reaching the end. On the first touch scroll when isWifi is false, it also starts one load. On
 * idle it sends a pending notification to whichever adapter is in use, then rechecks the end.
 */
package com.weltetia.common.utils;

class ProductListScrollListener extends NextPageLoader4ProductList.OnScrollLastListener
{
	
	final NextPageLoader4ProductList loader;

	ProductListScrollListener(final NextPageLoader4ProductList loader) {
		loader.super();
		this.loader = loader;
	}
	
	@Override
	public void onScrollFling()
	{
		loader.isFling = (true);
	}
	
	@Override
	public void onReachedEnd()
	{
		if (!loader.isFinishing && !loader.isLoadedLastPage())
		{
			loader.tryShowNextPage();
		}
	}
	
	@Override
	public void onScrollTouch()
	{
		// hasLoadFirstData is set before the load, so later touches skip this branch while it
		// stays true.
		if (!loader.isLoadedLastPage() && !loader.isWifi && !loader.hasLoadFirstData)
		{
			loader.hasLoadFirstData = true;
			loader.tryShowNextPage();
		}
	}
	
	@Override
	public void onScrollIdle()
	{
		loader.isHolding = (false);
		loader.isFling = (false);
		if (!loader.isFinishing)
		{
			if (loader.hasNotify)
			{
				loader.hasNotify = (false);
				// The notification goes to secondAdapter or adapter depending on
				// isSencondDataStrucUsed; a null target is skipped, and hasNotify is already
				// cleared either way.
				if (loader.isSencondDataStrucUsed())
				{
					if (loader.secondAdapter != null)
					{
						loader.secondAdapter.notifyDataSetChanged();
					}
				} else
				{
					if (loader.adapter != null)
					{
						loader.adapter.notifyDataSetChanged();
					}
				}
			}
			this.checkReachedEnd();
		}
	}
	
}
