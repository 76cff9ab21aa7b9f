package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.Entity.WarePairItem;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductTwoClickListener implements View.OnClickListener
{
	final NewFragmentAdapter			adapter;
	final WarePairItem	product;

	ProductTwoClickListener(NewFragmentAdapter adapter1, WarePairItem wp)
	{
		adapter = adapter1;
		product = wp;
	}

	@Override
	public final void onClick(View v)
	{
		// A ware id that is not a long makes parseLong throw before navigation, so neither the
		// product page opens nor tracking is sent. The failure is only printed. Tracking is
		// skipped when productIdKey is empty.
		try
		{
			ProductNavigator.openProduct(adapter.loader.fragment.myActivity, Long.valueOf(Long.parseLong(product.rightWareId)), "", adapter.loader.fragment.source);
			if (!TextUtils.isEmpty(((JShopNewFragment) adapter.loader.fragment).productIdKey))
				JDMtaUtils.sendCommonData(adapter.loader.fragment.myActivity, ((JShopNewFragment) adapter.loader.fragment).productIdKey, product.rightWareId, "", adapter.loader.fragment.myActivity,
						((JShopNewFragment) adapter.loader.fragment).generateMtaPageParam(), PDHelper.getPDClassName(), "",
						((JShopNewFragment) adapter.loader.fragment).pageId, ((JShopNewFragment) adapter.loader.fragment).shopId);
		}
		catch (NumberFormatException numberformatexception)
		{
			numberformatexception.printStackTrace();
		}
	}
}
