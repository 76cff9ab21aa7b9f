/*
 * Handles a click on an activity's sign-up button. The work is handed to
 * LoginUserHelper.executeLoginRunnable together with a SignUpLoginRunnable2, so the sign-up page
 * is opened by that runnable and not directly here.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.login.LoginUserHelper;

final class SignUpClickListener implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final ShopDynamicInfo.ShopActivity item;

	SignUpClickListener(DynamicItemAdapter adapter, ShopDynamicInfo.ShopActivity item)
	{
		this.owner = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View view)
	{
		LoginUserHelper.getInstance().executeLoginRunnable(owner.owner.dynamicFragment.mActivity, new SignUpLoginRunnable2(this));
	}
}
