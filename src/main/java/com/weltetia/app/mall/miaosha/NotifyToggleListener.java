/*
 * Clears a tab's badge the first time that tab is checked, and records the tab's notify id in
 * shared preferences under "miaosha_notifyId_" plus the tab's id. Code elsewhere can then compare
 * against the stored id to decide whether to show the badge again.
 */
package com.weltetia.app.mall.miaosha;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class NotifyToggleListener implements CompoundButton.OnCheckedChangeListener {
	final MiaoShaActivity activity;
	final MiaoShaTabButton tabButton;
	final JSONObjectProxy jsonObjectProxy;
	final int notifyId;

	NotifyToggleListener(MiaoShaActivity activity, MiaoShaTabButton tabButton, JSONObjectProxy jsonObjectProxy, int notifyId) {
		this.activity = activity;
		this.tabButton = tabButton;
		this.jsonObjectProxy = jsonObjectProxy;
		this.notifyId = notifyId;
	}

	@Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The badge check makes this run once per badge; later checks find no drawable and write
		// nothing.
		if (isChecked && tabButton.getBadgeDrawable() != null) {
			tabButton.setBadgeDrawable(null);
			SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
			editor.putInt("miaosha_notifyId_" + jsonObjectProxy.optString("id"), notifyId);
			// commit writes synchronously on the calling thread.
			editor.commit();
		}
	}
}
