/*
 * Only starts the save request; the page closes later, when ChatBackgroundPresenter receives a
 * save reply with code "0".
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.view.View;

/**
 * 应用：保存所选背景，保存成功后关闭页面
 */
final class ApplyClickListener implements View.OnClickListener {
	final ChatBackgroundSettingActivity activity;

	ApplyClickListener(ChatBackgroundSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getPresenter().saveSelectedBackground();
	}
}
