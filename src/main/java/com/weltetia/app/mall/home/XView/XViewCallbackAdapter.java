/*
 * Gives every XViewCallback method an empty body, so a listener can extend this class and override
 * only the events it cares about instead of implementing all eight. Any method it leaves alone
 * simply ignores that event.
 */
package com.weltetia.app.mall.home.XView;

public class XViewCallbackAdapter implements XViewCallback
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weltetia.app.mall.home.XView.XViewCallback#onXViewLoading()
	 */
	@Override
	public void onXViewLoading()
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weltetia.app.mall.home.XView.XViewCallback#onXViewReady()
	 */
	@Override
	public void onXViewReady()
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weltetia.app.mall.home.XView.XViewCallback#onXViewDisplayed()
	 */
	@Override
	public void onXViewDisplayed()
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weltetia.app.mall.home.XView.XViewCallback#onCloseButtonClicked ()
	 */
	@Override
	public void onCloseButtonClicked()
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weltetia.app.mall.home.XView.XViewCallback#onXViewVisibleChanged (boolean)
	 */
	@Override
	public void onXViewVisibleChanged(boolean visible)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weltetia.app.mall.home.XView.XViewCallback#onXViewRequest(com.weltetia.app.mall.home .XView.XViewRequest)
	 */
	@Override
	public void onXViewRequest(XViewRequest request)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.weltetia.app.mall.home.XView.XViewCallback#onError(int)
	 */
	@Override
	public void onError(int errorcode)
	{
	}
	/**
	 * Not declared by XViewCallback, so it can be reached only through a reference typed as this
	 * adapter or a subclass; the default does nothing.
	 */
	public void onStart()
	{
	}
	@Override
	public void onXVivewClosed() {
	}
}
