/*
 * Same call as ApplyClickListener; the page closes only on a save reply with code "0", other codes
 * show a network error.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.view.View;

/**
 * 询问框“保存”：保存所选背景，保存成功后关闭页面
 */
final class SaveDialogListener implements View.OnClickListener {
	final ChatBackgroundSettingActivity activity;

	SaveDialogListener(ChatBackgroundSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getPresenter().saveSelectedBackground();
	}
}
