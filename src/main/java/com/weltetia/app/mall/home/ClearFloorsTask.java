/*
 * Posted when the response has no floor array; it reports a null-cause home error.
 */
package com.weltetia.app.mall.home;

class ClearFloorsTask implements Runnable
{
	final HomeDataTask parent;

	ClearFloorsTask(HomeDataTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.controller.onHomeError(null);
	}
}
