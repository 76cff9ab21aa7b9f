/*
 * Goes through the activity's finish(), unlike CancelDialogListener, which calls finishDirectly();
 * handling of an unsaved choice rests on finish().
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.view.View;

/**
 * 返回：选择有改动时先询问是否保存
 */
final class BackClickListener implements View.OnClickListener {
	final ChatBackgroundSettingActivity activity;

	BackClickListener(ChatBackgroundSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
