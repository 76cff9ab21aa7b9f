/*
 * Handler bound to the main looper, so whatever is sent to it runs on the UI thread whichever
 * thread sends it.
 */
package com.weltetia.app.mall.home;

import android.os.Handler;
import android.os.Looper;

/**
 * 上海版首页的界面线程 Handler：恢复时的延时任务与悬浮栏的消息都经它，暂停、停止时一并清除
 */
class SHHomeHandler extends Handler {
	final JDHomeSHFragment fragment;

	SHHomeHandler(JDHomeSHFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}
}
