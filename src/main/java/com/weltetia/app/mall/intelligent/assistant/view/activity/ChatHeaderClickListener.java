/*
 * Forwards to the activity's onTitleClicked, so header and title share one handler and a change
 * there affects both.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.view.View;

/**
 * 点聊天列表的头部（小当昵称）同点标题：展开简历通栏。
 */
final class ChatHeaderClickListener implements View.OnClickListener {
	final IntelligentAssistantActivity activity;

	ChatHeaderClickListener(IntelligentAssistantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onTitleClicked();
	}
}
