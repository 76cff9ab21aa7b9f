/*
 * Posted when the floor array parses to no models; it reports a null-cause home error.
 */
package com.weltetia.app.mall.home;

class ClearFloorsFallbackTask implements Runnable
{
	final HomeDataTask parent;

	ClearFloorsFallbackTask(HomeDataTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.controller.onHomeError(null);
	}
}
