/*
 * Re-enables the fragment's left category list when run, undoing the disable that happens when the
 * recommend entry at the top is tapped.
 */
package com.weltetia.app.mall.category;

final class EnableLeftListRunnable implements Runnable
{
	final RecommendL2ListListenerImpl listCallback;

	EnableLeftListRunnable(RecommendL2ListListenerImpl listCallback)
	{
		this.listCallback = listCallback;
	}

	public final void run()
	{
		listCallback.fragment.leftList.setEnabled(true);
	}
}
