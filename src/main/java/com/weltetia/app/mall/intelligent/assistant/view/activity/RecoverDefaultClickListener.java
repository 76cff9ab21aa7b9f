/*
 * Delegates to ChatBackgroundPresenter.recoverDefault, which asks the view to select index 0; no
 * request is made here.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.view.View;

/**
 * 恢复默认：选中默认背景（第一张）
 */
final class RecoverDefaultClickListener implements View.OnClickListener {
	final ChatBackgroundSettingActivity activity;

	RecoverDefaultClickListener(ChatBackgroundSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getPresenter().recoverDefault();
	}
}
