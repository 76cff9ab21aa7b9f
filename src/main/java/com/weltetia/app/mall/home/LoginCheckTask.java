/*
 * Handler on the main looper for the old home page, so everything posted through it runs on the UI
 * thread.
 */
package com.weltetia.app.mall.home;

import android.os.Handler;
import android.os.Looper;

/**
 * 旧版首页的界面线程 Handler：恢复、暂停时的延时任务与悬浮栏的消息都经它，暂停、停止时一并清除
 */
class LoginCheckTask extends Handler {
	final JDHomeOldFragment fragment;

	LoginCheckTask(JDHomeOldFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}
}
