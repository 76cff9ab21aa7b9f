package com.weltetia.app.mall.guangguang.account;

import android.view.View;
import android.widget.AdapterView;

/** A category of the tab row becomes the current tab, shows its list and is reported. */
final class TabClickListener implements AdapterView.OnItemClickListener {
	final AccountActivityV2 activity;

	TabClickListener(AccountActivityV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.currentTab = position;
		AccountActivityV2.selectTab(activity, position);
		AccountActivityV2.sendTabClickData(activity, position);
	}
}
