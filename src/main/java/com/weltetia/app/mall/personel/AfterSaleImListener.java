/*
 * Handles the response to the after-sale request sent with type "im" and opens a web page from it.
 * onReady adds the type parameter, and onEnd reads the first entry of "subItemList". If that entry
 * has both a URL and a functionId, onEnd posts an OpenImWebTask to the activity, and that task
 * starts the web screen.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class AfterSaleImListener implements HttpGroup.OnCommonListener
{
	AfterSaleImListener(MyAfterSaleServiceActivity activity, ExceptionReporter reporter)
	{
		this.activity = activity;
		this.reporter = reporter;
	}

	final MyAfterSaleServiceActivity activity;
	final ExceptionReporter reporter;

	@Override
	public final void onReady(HttpGroup.HttpSettingParams settingParams)
	{
		// This "type" value marks the request as the "im" lookup; AfterSaleTbisListener sends
		// "tbis" the same way.
		settingParams.putJsonParam("type", "im");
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
		// A response with no "subItemList" array is the only case this listener reports as a
		// business exception.
		if (jsonArray == null)
		{
			reporter.reportHttpBusinessException(httpResponse);
			return;
		}
		// An empty list leaves the screen unchanged and reports nothing.
		if (jsonArray.length() > 0)
		{
			JSONObjectProxy subItem = jsonArray.getJSONObjectOrNull(0);
			// Only index 0 is read, so any later entries are ignored; a null first entry returns
			// without a report.
			if (subItem == null)
			{
				return;
			}
			String tempUrl = subItem.getStringOrNull("url");
			String tempFunctionId = subItem.getStringOrNull("functionId");
			if (Log.D)
			{
				Log.d("MyAfterSaleServiceActivity", " onEnd -->> tempUrl : " + tempUrl);
				Log.d("MyAfterSaleServiceActivity", " onEnd -->> functionId : " + tempFunctionId);
			}
			// Both values are needed by OpenImWebTask, the URL as the "to" parameter and the
			// functionId as the action, so a blank one returns silently.
			if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(tempFunctionId))
			{
				return;
			}
			// The task is posted instead of run inline, and it starts the activity through this
			// listener's activity field.
			activity.post(new OpenImWebTask(this, tempUrl, tempFunctionId));
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError error)
	{
	}

}
