/*
 * Runnable that, when run, asks the brand fragment to load its data.
 */
package com.weltetia.app.mall.miaosha;

final class InitBrandDataTask implements Runnable {
	final MiaoShaBrandFragment fragment;

	InitBrandDataTask(MiaoShaBrandFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		fragment.initData();
	}
}
