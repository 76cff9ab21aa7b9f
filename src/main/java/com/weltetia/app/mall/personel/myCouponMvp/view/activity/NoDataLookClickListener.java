package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import com.weltetia.app.mall.utils.CommonUtil;

import android.view.View;

/**
 * The empty list's button sends the user shopping on the home tab.
 */
final class NoDataLookClickListener implements View.OnClickListener {
	private final MyCouponFetchListActivity activity;

	NoDataLookClickListener(MyCouponFetchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtil.getInstance().gotoMainFrameClearAllTask(activity);
	}
}
