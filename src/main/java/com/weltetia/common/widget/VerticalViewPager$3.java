/*
 * Runs on a given VerticalViewPager and sets its scroll state to 0 first, then calls populate.
 */
package com.weltetia.common.widget;

class VerticalViewPager$3
	implements Runnable
{
	final VerticalViewPager viewPager;

	VerticalViewPager$3(VerticalViewPager pager)
	{
		this.viewPager = pager;
	}

	@Override
	public void run()
	{
		this.viewPager.setScrollState(0);
		this.viewPager.populate();
	}
}
