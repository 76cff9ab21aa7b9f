/*
 * Scroll listener for NextPageLoader that records flings and loads the next page on reaching the
 * end, unless the loader is finishing or has its last page. On scroll idle it clears the hold and
 * fling flags, applies a pending data-set change and rechecks the end.
 */
package com.weltetia.common.utils;

class NextPageLoaderGestureListener extends NextPageLoader.OnScrollLastListener
{
	
final NextPageLoader loader;

	
	NextPageLoaderGestureListener(final NextPageLoader loader) {
		// loader.super() is the qualified superclass constructor call that an inner class of
		// NextPageLoader needs.
		loader.super();
		this.loader = loader;
	}
	
	@Override
	public void onScrollFling()
	{
		loader.isFling = (true);
	}
	
	@Override
	public void onReachedEnd() {
		if (!loader.isFinishing && !loader.isLoadedLastPage()) {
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

				// The flag is cleared before notifying, so one pending change leads to one
				// notifyDataSetChanged.
				loader.hasNotify = (false);
				if (loader.adapter != null)
				{
					loader.adapter.notifyDataSetChanged();
				}

			}
			checkReachedEnd();
		}
	}
	
}
