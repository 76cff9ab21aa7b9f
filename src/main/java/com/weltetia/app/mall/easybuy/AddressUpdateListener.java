package com.weltetia.app.mall.easybuy;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Result of easyBuyUpdateAddress (set as default): the reply's address list goes to the activity,
 * an error shows the failure toast.
 */
final class AddressUpdateListener implements HttpGroup.OnCommonListener
{
	final NewEasyBuyAddressListActivity activity;

	AddressUpdateListener(final NewEasyBuyAddressListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReady(final HttpGroup.HttpSettingParams httpSettingParams)
	{
	}

	@Override
	public void onEnd(final HttpGroup.HttpResponse httpResponse)
	{
		activity.onAddressUpdated(httpResponse);
	}

	@Override
	public void onError(final HttpGroup.HttpError httpError)
	{
		ToastUtils.shortToast(activity.getString(R.string.fill_order_operation_fail));
	}
}
