/*
 * Implements every HttpGroup callback as a no-op, for requests whose result is not acted on. The
 * owner adapter is stored but never read.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;

final class EmptyHttpListener implements HttpGroup.OnAllListener {
	final DynamicItemAdapter owner;

	EmptyHttpListener(DynamicItemAdapter adapter)
	{
		this.owner = adapter;
	}
	@Override
	public final void onEnd(HttpGroup.HttpResponse response)
	{
	}
	@Override
	public final void onError(HttpGroup.HttpError error)
	{
	}
	@Override
	public final void onProgress(int max, int progress)
	{
	}
	@Override
	public final void onStart()
	{
	}
}
