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
		if ((activity.editingAddress.getProvinceId().intValue() != -1) && (activity.editingAddress.getProvinceId().intValue() != 0))
		{
			final Intent intent = new Intent(activity, SelfPickListListActivity.class);
			intent.putExtra("UserAddress", activity.editingAddress);
			activity.startActivityForResultNoException(intent, 2);
		}
		else
		{
			ToastUtils.shortToast("请选择所在地区");
		}
	}
}
