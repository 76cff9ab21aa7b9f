/*
 * Copies the guide's bundle into the intent only when it is non-null, starts the assistant, then
 * finishes the guide so Back does not return to it.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.content.Intent;
import android.view.View;

/**
 * 新手引导点“知道了”：带着原参数进入智能助手，关闭引导
 */
final class GreenHandsClickListener implements View.OnClickListener {
	final GreenHandsGuide activity;

	GreenHandsClickListener(GreenHandsGuide activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, IntelligentAssistantActivity.class);
		if (activity.bundle != null) {
			intent.putExtras(activity.bundle);
		}
		activity.startActivity(intent);
		activity.finish();
	}
}
