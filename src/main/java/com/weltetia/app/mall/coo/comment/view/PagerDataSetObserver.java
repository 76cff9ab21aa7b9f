/*
 * Forwards both a change and an invalidation of the watched data set to
 * DraggableGridViewPager.notifyDataChanged for the pager given at construction.
 */
package com.weltetia.app.mall.coo.comment.view;

import android.database.DataSetObserver;

final class PagerDataSetObserver extends DataSetObserver
{
	final DraggableGridViewPager pager;

	PagerDataSetObserver(DraggableGridViewPager pager)
	{
		this.pager = pager;
	}

	public final void onChanged()
	{
		DraggableGridViewPager.notifyDataChanged(pager);
	}

	public final void onInvalidated()
	{
		DraggableGridViewPager.notifyDataChanged(pager);
	}
}
