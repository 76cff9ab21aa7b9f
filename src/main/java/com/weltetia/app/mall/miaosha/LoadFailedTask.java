/*
 * Posted when the flash-sale page request fails. It still adds the reminder entry and refreshes
 * the title menu, so the menu works without the page data.
 */
package com.weltetia.app.mall.miaosha;

final class LoadFailedTask implements Runnable {
	final MiaoShaDataListener listener;

	LoadFailedTask(MiaoShaDataListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// 添加我的提醒
		listener.activity.addMyConcernItem();
		// 刷新分享菜单按钮等
		listener.activity.refreshTitleMenu();
	}
}
