/*
 * Handles the HTTP reply that tells JShopMyAwardFragment which award kinds exist. A null response
 * and a network error both lead to access$6900 on the fragment. A real response has its JSON
 * logged and handed to an AwardParseRunnable, which the fragment runs later through post.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class AwardListener implements HttpGroup.OnAllListener {
	final JShopMyAwardFragment fragment;

	AwardListener(JShopMyAwardFragment paramJShopMyAwardFragment)
	{
		this.fragment = paramJShopMyAwardFragment;
	}
	@Override
	public final void onEnd(HttpGroup.HttpResponse paramHttpResponse)
	{
		// The loading flag is cleared first, before the null check, so the page loader is
		// unblocked whether the response is null or parsed.
		fragment.pageLoader.isLoading = false;
		if (paramHttpResponse == null)
			JShopMyAwardFragment.access$6900(fragment);
		else
		{
			JSONObjectProxy jsonObject = paramHttpResponse.getJSONObject();
			Log.d("JShopMyAwardFragment", "response json --> : " + jsonObject);
			// Parsing and all view changes happen in the posted runnable, not in this callback.
			fragment.post(new AwardParseRunnable(this, jsonObject));
		}
	}
	@Override
	public final void onError(HttpGroup.HttpError paramHttpError)
	{
		JShopMyAwardFragment.access$6900(fragment);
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
