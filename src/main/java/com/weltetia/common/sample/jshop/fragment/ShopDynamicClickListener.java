/*
 * Click handler that sends a tracking event, then starts JShopGoodShopActivity from the fragment's
 * activity with a plain intent that has no extras.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.sample.jshop.JShopGoodShopActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopDynamicClickListener implements View.OnClickListener
{
	final JShopMyFragment	fragment;

	ShopDynamicClickListener(JShopMyFragment f)
	{
		fragment = f;
	}

	@Override
	public final void onClick(View arg0)
	{
		// Tracking is sent first, so it is recorded before the launch is attempted.
		JDMtaUtils.sendCommonData(fragment.activity, "MyFollowShop_ToShopDynamicState", "", "", fragment.activity,
				"", "", "", "MyFollow_Main", "");
		Intent intent = new Intent(fragment.activity, JShopGoodShopActivity.class);
		fragment.activity.startActivity(intent);
	}
}
