/*
 * Runnable that adds the URL menu item from the stored activity URL, then the reminder entry, then
 * refreshes the title menu.
 */
package com.weltetia.app.mall.miaosha;

final class UrlLoadTask implements Runnable {
	final MiaoShaDataListener listener;

	UrlLoadTask(MiaoShaDataListener listener) {
		this.listener = listener;
	}

	public final void run() {
		listener.activity.addSecretItem(listener.activity.url);
		// 添加我的提醒
		listener.activity.addMyConcernItem();
		// 刷新分享菜单按钮等
		listener.activity.refreshTitleMenu();
	}
}
