/*
 * Click handler that asks the settings activity to run loadShieldStatus; which view was clicked is
 * ignored.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

	final MessageCenterSettingActivity activity;

	SettingClickListener(MessageCenterSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadShieldStatus();
	}

}
