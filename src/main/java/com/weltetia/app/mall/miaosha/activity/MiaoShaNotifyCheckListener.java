/*
 * When a tab button is checked while it still shows an indicator drawable, removes the indicator
 * and saves notifyId in shared preferences. The key is "miaosha_notifyId_" plus the tab's id from
 * the JSON.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.weltetia.app.mall.miaosha.view.widget.MiaoShaTabButton;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class MiaoShaNotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MiaoShaActivity activity;
	final MiaoShaTabButton button;
	final JSONObjectProxy jsonObjectProxy;
	final int notifyId;

	MiaoShaNotifyCheckListener(MiaoShaActivity activity, MiaoShaTabButton button, JSONObjectProxy jsonObjectProxy, int id) {
		this.activity = activity;
		this.button = button;
		this.jsonObjectProxy = jsonObjectProxy;
		this.notifyId = id;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking, or checking a button already cleared, writes nothing, so each indicator
		// shown leads to at most one write, e.g. id "12" gives the key miaosha_notifyId_12.
		if (isChecked && button.getIndicatorDrawable() != null) {
			button.setIndicatorDrawable(null);
			SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("miaosha_notifyId_" + jsonObjectProxy.optString("id"), notifyId);
			// commit saves synchronously on the calling thread.
			editor.commit();
		}
	}
}
