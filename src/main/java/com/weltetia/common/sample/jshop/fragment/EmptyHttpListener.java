package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;

/**
 * Every callback is empty, so start, progress, response and error of the request it is attached to
 * are all dropped.
 */
final class EmptyHttpListener implements HttpGroup.OnAllListener {
	final DynamicItemAdapter owner;

	EmptyHttpListener(DynamicItemAdapter paramDynamicItemAdapter)
	{
		this.owner = paramDynamicItemAdapter;
	}
	@Override
	public final void onEnd(HttpGroup.HttpResponse paramHttpResponse)
	{
	}
	@Override
	public final void onError(HttpGroup.HttpError paramHttpError)
	{
	}
	@Override
	public final void onProgress(int paramMax, int paramProgress)
	{
	}
	@Override
	public final void onStart()
	{
	}
}
