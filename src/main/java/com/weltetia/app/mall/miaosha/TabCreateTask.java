/*
 * Runnable that adds one tab to the activity from its JSON at the given position.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TabCreateTask implements Runnable {
	final MiaoShaDataListener listener;
	final JSONObjectProxy tabJson;
	final int position;

	TabCreateTask(MiaoShaDataListener listener, JSONObjectProxy tabJson, int position) {
		this.listener = listener;
		this.tabJson = tabJson;
		this.position = position;
	}

	public final void run() {
		MiaoShaActivity.addTab(listener.activity, tabJson, position);
	}
}
