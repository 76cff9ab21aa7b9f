/*
 * Runnable that calls DraggableGridViewPager.resetPagerState with 0 for the given pager when it
 * runs.
 */
package com.weltetia.app.mall.coo.comment.view;

final class PagerResetTask implements Runnable
{
	final DraggableGridViewPager pager;

	PagerResetTask(DraggableGridViewPager pager)
	{
		this.pager = pager;
	}

	public final void run()
	{
		DraggableGridViewPager.resetPagerState(pager, 0);
	}
}
