/*
 * Runnable that calls tryShowNextPage on the product-list loader when its adapter view has at
 * least as many child views as showItemList has items. It does nothing while no adapter view is
 * set.
 */
package com.weltetia.common.utils;

class NextPageCheckTask4ProductList implements Runnable
{
	
	final NextPageLoader4ProductList loader;

	NextPageCheckTask4ProductList(final NextPageLoader4ProductList loader) {
		this.loader = loader;
	}
	
	public void run()
	{
		if (loader.adapterView != null)
		{
			
			if (loader.showItemList.size() <= loader.adapterView
					.getChildCount())
			{
				loader.tryShowNextPage();
			} 
		}
	}

	
}
