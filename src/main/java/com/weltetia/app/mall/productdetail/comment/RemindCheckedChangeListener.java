/*
 * Saves the checkbox state in shared preferences under "is_remind_none_wifi", inverted: checking
 * the box stores false.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.widget.CompoundButton;

import com.weltetia.common.utils.CommonUtil;

/**
 * 晒图列表里视频提示框的“不再提醒”
 */
final class RemindCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final CommentPhotoListFragment fragment;

	RemindCheckedChangeListener(CommentPhotoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// apply() commits the edit in the background and does not block the calling thread.
		CommonUtil.getJdSharedPreferences().edit().putBoolean("is_remind_none_wifi", !isChecked).apply();
	}
}
