/*
 * Runnable that calls tryShowNextPage when the adapter view has at least as many child views as
 * showItemList has items, so every loaded item is on screen.
 */
package com.weltetia.common.utils;

class NextPageCheckTask implements Runnable
{
	
final NextPageLoader loader;

	
	NextPageCheckTask(final NextPageLoader loader) {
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
