package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.more.MoreSettingActivity;

/**
 * The title's settings button opens the settings page; it stays off until the page resumes, so a
 * second tap opens nothing.
 */
final class SettingsClickListener implements View.OnClickListener {
	final JDPersonelFragment fragment;

	SettingsClickListener(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.settingsButton.setEnabled(false);
		fragment.activity.startActivity(new Intent(fragment.activity, MoreSettingActivity.class));
	}
}
