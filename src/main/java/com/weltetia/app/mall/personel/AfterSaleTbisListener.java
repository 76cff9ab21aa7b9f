/*
 * Handles the response to the after-sale request sent with type "tbis" and opens a web page from
 * it. onReady adds the type parameter, and onEnd reads the first entry of "subItemList". If that
 * entry has a URL and a functionId, onEnd posts an OpenTbisWebTask to the activity. Unlike the
 * "im" listener, each way the data can fall short is reported through the ExceptionReporter.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class AfterSaleTbisListener implements HttpGroup.OnCommonListener
{
	AfterSaleTbisListener(MyAfterSaleServiceActivity activity, ExceptionReporter reporter)
	{
		this.activity = activity;
		this.reporter = reporter;
	}

	final MyAfterSaleServiceActivity activity;
	final ExceptionReporter reporter;

	@Override
	public final void onReady(HttpGroup.HttpSettingParams settingParams)
	{
		// This tags the request as the "tbis" lookup so that the response can be handled here.
		settingParams.putJsonParam("type", "tbis");
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse)
	{

		if (Log.D)
			Log.d("MyAfterSaleServiceActivity", " onEnd -->> ");
		JSONObjectProxy jsonObject = httpResponse.getJSONObject();
		if (Log.D)
			Log.d("MyAfterSaleServiceActivity", " onEnd -->> jsonObject : " + jsonObject);
		JSONArrayPoxy jsonArray = jsonObject.getJSONArrayOrNull("subItemList");
		// A missing list is reported as a business exception and ends handling.
		if (jsonArray == null)
		{
			reporter.reportHttpBusinessException(httpResponse);
			return;
		}
		// An empty list returns without a report, which is the only quiet failure path in onEnd.
		if (jsonArray.length() > 0)
		{
			JSONObjectProxy subItem = jsonArray.getJSONObjectOrNull(0);
			// A null first entry is reported, unlike in AfterSaleImListener, which returns
			// silently here.
			if (subItem == null)
			{
				reporter.reportHttpBusinessException(httpResponse);
				return;
			}
			String tempUrl = subItem.getStringOrNull("url");
			String tempFunctionId = subItem.getStringOrNull("functionId");
			if (Log.D)
			{
				Log.d("MyAfterSaleServiceActivity", " onEnd -->> tempUrl : " + tempUrl);
				Log.d("MyAfterSaleServiceActivity", " onEnd -->> functionId : " + tempFunctionId);
			}
			// A blank URL or functionId is reported, because OpenTbisWebTask needs both to build
			// its intent.
			if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(tempFunctionId))
			{
				reporter.reportHttpBusinessException(httpResponse);
				return;
			}
			activity.post(new OpenTbisWebTask(this, tempUrl, tempFunctionId));
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError error)
	{
	}

}
