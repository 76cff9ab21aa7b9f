/*
 * HTTP listener for the jump setting. An error applies false, and a response applies its boolean
 * result. Unlike SettingResultCallback, a null response applies nothing, and the current state is
 * left as it is.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class SettingResultListener implements HttpGroup.OnCommonListener //跳转设置结果
{
	final EditNewEasyBuyAddressActivity activity;

	SettingResultListener(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(final HttpGroup.HttpError error)
	{
		EditNewEasyBuyAddressActivity.applyJumpResult(activity, false);
	}

	@Override
	public void onReady(final HttpGroup.HttpSettingParams setting)
	{
	}

	@Override
	public void onEnd(final HttpGroup.HttpResponse response)
	{
		if (response != null)
		{
			final JSONObjectProxy json = response.getJSONObject();
			final Boolean jumpEnabled = json.optBoolean("result");
			// A null result also leaves applyJumpResult uncalled.
			if (jumpEnabled != null)
			{
				EditNewEasyBuyAddressActivity.applyJumpResult(activity, jumpEnabled.booleanValue());
			}
		}
	}
}
