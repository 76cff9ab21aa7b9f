/*
 * Idle-time hook that, once the queue is idle, posts a SetNumTask to the shared application
 * handler to put num on the badge, then removes itself by returning false.
 */
package com.weltetia.app.mall;

import android.os.MessageQueue;

import com.weltetia.app.mall.utils.frame.TabBarButton;
import com.weltetia.common.BaseApplication;

final class SetNumIdleHandler implements MessageQueue.IdleHandler {
	final TabBarButton.Badge tabButton;
	final Integer num;
	SetNumIdleHandler(TabBarButton.Badge tabButton, Integer num) {
		this.tabButton = tabButton;
		this.num = num;
	}

	@Override
	public boolean queueIdle() {
		BaseApplication.getHandler().post(new SetNumTask(this));
		return false;
	}
}
