/*
 * Saves the "don't remind again" choice for playing video off Wi-Fi.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.widget.CompoundButton;

import com.weltetia.common.utils.CommonUtil;

/**
 * “不再提醒”：勾选后非 wifi 时播放视频不再提示
 */
final class NoWifiRemindCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final CommentPhotoActivity activity;

	NoWifiRemindCheckListener(CommentPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The saved value is the inverse of the checkbox: checking it stores false, which turns
		// the reminder off. apply writes asynchronously.
		CommonUtil.getJdSharedPreferences().edit().putBoolean("is_remind_none_wifi", !isChecked).apply();
	}
}
