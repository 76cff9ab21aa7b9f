/*
 * Runnable that switches the product-list loader's loading view on or off.
 */
package com.weltetia.common.utils;

class LoadingViewTask implements Runnable
{
	
	final boolean showLoadingView;
final NextPageLoader4ProductList loader;

	
	LoadingViewTask(final NextPageLoader4ProductList loader, final boolean showLoadingView) {
		this.loader = loader;
		this.showLoadingView = showLoadingView;
	}
	
	public void run()
	{
		if (showLoadingView)
		{
			// A request to show is dropped when showItemList is null or empty, so the loading view
			// only appears once items exist; a hide request always goes through.
			if (loader.showItemList != null && loader.showItemList.size() > 0)
			{
				loader.showLoadingView(true);
			}
		} else
		{
			loader.showLoadingView(false);
		}
	}
	
}
