/*
 * Opens the self-pick list with the current address once a region is chosen, and otherwise shows a
 * toast asking the user to choose one.
 */
package com.weltetia.app.mall.easybuy;

import android.content.Intent;
import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

final class SelfPickClickListener implements View.OnClickListener //配送信息
{
	final EditNewEasyBuyAddressActivity activity;

	SelfPickClickListener(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		// A province id of -1 or 0 both count as no region chosen; the picker's result comes back
		// under request code 2.
		if ((activity.address.getProvinceId() != -1) && (activity.address.getProvinceId() != 0))
		{
			final Intent intent = new Intent(activity, SelfPickListListActivity.class);
			intent.putExtra("UserAddress", activity.address);
			activity.startActivityForResultNoException(intent, 2);
		}
		else
		{
			ToastUtils.shortToast("请选择所在地区");
		}
	}
}
