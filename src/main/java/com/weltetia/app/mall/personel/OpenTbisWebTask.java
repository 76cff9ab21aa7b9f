/*
 * Runnable posted by AfterSaleTbisListener that opens WebActivity for the URL and functionId from
 * the "tbis" response. It builds the same extras as OpenImWebTask: the URL inside a URLParamMap
 * under "to", wrapped in a SerializableContainer, plus the functionId and a cache flag.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class OpenTbisWebTask implements Runnable
{

	OpenTbisWebTask(AfterSaleTbisListener afterSaleTbisListener, String tempUrl, String tempFunctionId)
	{
		this.listener = afterSaleTbisListener;
		this.url = tempUrl;
		this.functionId = tempFunctionId;
	}
	final AfterSaleTbisListener listener;
	final String functionId;
	final String url;

	@Override
	public final void run()
	{
		URLParamMap urlParamMap = new URLParamMap();
		// The URL is the map's only entry, stored under "to".
		urlParamMap.put("to", url);
		Intent intent = new Intent(listener.activity, WebActivity.class);
		// The container lets the whole parameter map be passed as one extra.
		SerializableContainer pSerializable = new SerializableContainer();
		pSerializable.setMap(urlParamMap);
		intent.putExtra("urlParamMap", pSerializable);
		// "urlAction" holds the functionId, and "isUseCache" is always true.
		intent.putExtra("urlAction", functionId);
		intent.putExtra("isUseCache", true);
		listener.activity.startActivity(intent);
	}

}
