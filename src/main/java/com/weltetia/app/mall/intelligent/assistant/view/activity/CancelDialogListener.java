/*
 * Uses finishDirectly() rather than finish(), so the page closes with no save request and the
 * unsaved choice is dropped.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.view.View;

/**
 * 询问框“取消”：不保存，直接关闭页面
 */
final class CancelDialogListener implements View.OnClickListener {
	final ChatBackgroundSettingActivity activity;

	CancelDialogListener(ChatBackgroundSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finishDirectly();
	}
}
