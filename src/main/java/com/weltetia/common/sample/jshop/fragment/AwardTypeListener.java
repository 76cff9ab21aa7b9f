/*
 * Handles the HTTP reply for one award list, identified by the type given at construction. A null
 * response and an error both call access$7400 with that type. A real response has its JSON logged
 * and posted to the fragment as an AwardResultUpdater. Unlike AwardListener, it leaves
 * pageLoader.isLoading untouched.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class AwardTypeListener implements HttpGroup.OnAllListener {
	final JShopMyAwardFragment fragment;
	/**
	 * This is the list type that was requested. It is passed back unchanged on failure and read by
	 * AwardResultUpdater through this listener.
	 */
	final int type;

	AwardTypeListener(JShopMyAwardFragment paramJShopMyAwardFragment, int paramInt)
	{
		this.fragment = paramJShopMyAwardFragment;
		this.type = paramInt;
	}
	@Override
	public final void onEnd(HttpGroup.HttpResponse paramHttpResponse)
	{
		if (paramHttpResponse == null)
			JShopMyAwardFragment.access$7400(fragment, type);
		else
		{
			JSONObjectProxy jsonObject = paramHttpResponse.getJSONObject();
			Log.d("JShopMyAwardFragment", "response json --> : " + jsonObject);
			fragment.post(new AwardResultUpdater(this, jsonObject));
		}
	}
	@Override
	public final void onError(HttpGroup.HttpError paramHttpError)
	{
		JShopMyAwardFragment.access$7400(fragment, type);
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
