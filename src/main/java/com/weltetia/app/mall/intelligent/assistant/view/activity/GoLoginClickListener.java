/*
 * Serves both as the click handler and as the Runnable LoginUser gets; run() reuses
 * NotLoginClickListener with a null view, which its onClick never reads.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

/**
 * 去登录：登录成功后同“暂不登录”一样进入智能助手
 */
final class GoLoginClickListener implements View.OnClickListener, Runnable {
	final LoginGuidePage activity;

	GoLoginClickListener(LoginGuidePage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		LoginUser.getInstance().executeLoginRunnable(activity, this);
	}

	@Override
	public final void run() {
		new NotLoginClickListener(activity).onClick(null);
	}
}
