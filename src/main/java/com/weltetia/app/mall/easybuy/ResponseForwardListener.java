/*
 * HTTP listener that hands each non-null response, together with the stored address key and result
 * callback, to the owner's dispatchResult. Ready and error events do nothing, so a failed request
 * never reaches the callback.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.utils.HttpGroup;

final class ResponseForwardListener implements HttpGroup.OnCommonListener
{
	final EasyBuyAddressApi owner;
	final String addressKey;
	final ResultCallback resultListener;

	ResponseForwardListener(final EasyBuyAddressApi owner, final String type, final ResultCallback listener)
	{
		this.owner = owner;
		// The constructor's type argument is stored as addressKey and passed through unchanged.
		this.addressKey = type;
		this.resultListener = listener;
	}

	@Override
	public void onReady(final HttpGroup.HttpSettingParams httpSettingParams)
	{
	}

	@Override
	public void onEnd(final HttpGroup.HttpResponse httpResponse)
	{
		if (httpResponse != null)
		{
			owner.dispatchResult(httpResponse, addressKey, resultListener);
		}
	}

	@Override
	public void onError(final HttpGroup.HttpError httpError)
	{
	}
}
