package com.weltetia.app.mall.guangguang.account;

import android.view.View;

/** The empty view's button loads the current tab again. */
final class ClickListener implements View.OnClickListener {
	final AccountActivityV2 activity;

	ClickListener(AccountActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AccountActivityV2.selectTab(activity, activity.currentTab);
	}
}
