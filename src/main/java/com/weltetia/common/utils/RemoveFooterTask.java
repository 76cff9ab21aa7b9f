/*
 * Runnable that removes the loader's loading view as an adapter footer, then sets needFooterView
 * to true.
 */
package com.weltetia.common.utils;

class RemoveFooterTask implements Runnable
{
	
final NextPageLoader loader;

	
	RemoveFooterTask(final NextPageLoader loader) {
		this.loader = loader;
	}
	
	public void run()
	{
		loader.adapter.removeFooterView(loader.loadingView);
		loader.needFooterView = true;
	}
	
}
