/*
 * Runnable posted by AfterSaleImListener that opens WebActivity for the URL and functionId taken
 * from the "im" response. It wraps the URL in a URLParamMap under "to", puts the map into a
 * SerializableContainer, and adds the functionId and a cache flag as intent extras.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class OpenImWebTask implements Runnable
{

	OpenImWebTask(AfterSaleImListener afterSaleImListener, String tempUrl, String tempFunctionId)
	{
		this.listener = afterSaleImListener;
		this.url = tempUrl;
		this.functionId = tempFunctionId;
	}
	final AfterSaleImListener listener;
	final String functionId;
	final String url;

	@Override
	public final void run()
	{
		URLParamMap urlParamMap = new URLParamMap();
		// The web target goes under the key "to", which is the only entry in the map.
		urlParamMap.put("to", url);
		Intent intent = new Intent(listener.activity, WebActivity.class);
		// The map travels inside a SerializableContainer so that it can be put into the intent as
		// a single extra.
		SerializableContainer pSerializable = new SerializableContainer();
		pSerializable.setMap(urlParamMap);
		intent.putExtra("urlParamMap", pSerializable);
		// The functionId from the response is passed as "urlAction", together with "isUseCache"
		// set to true.
		intent.putExtra("urlAction", functionId);
		intent.putExtra("isUseCache", true);
		listener.activity.startActivity(intent);
	}

}
